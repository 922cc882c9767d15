package com.callarix.keji.model.message;

import java.io.Serializable;

public class NoticeMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
