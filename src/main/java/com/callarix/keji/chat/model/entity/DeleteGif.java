package com.callarix.keji.chat.model.entity;

/**
 * The answer of the older requests that only succeed or fail (delete, send, save, follow...),
 * with the data the answer carries as text.
 */
public class DeleteGif {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
