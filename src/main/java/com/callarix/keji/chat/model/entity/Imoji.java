/*
 * Holds a single string, imojiname, through a getter and setter.
 */
package com.callarix.keji.chat.model.entity;

public class Imoji {
    private String imojiname;

    public String getImojiname() {
        return imojiname;
    }

    public void setImojiname(String imojiname) {
        this.imojiname = imojiname;
    }
}
