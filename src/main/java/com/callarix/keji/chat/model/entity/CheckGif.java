package com.callarix.keji.chat.model.entity;

/**
 * Holds an existence string and gifUlr typed as Object, so a caller must check gifUlr's runtime
 * type before using it.
 */
public class CheckGif {
    private String isExistence;
    private Object gifUlr;
    public String getIsExistence() {
        return isExistence;
    }

    public void setIsExistence(String isExistence) {
        this.isExistence = isExistence;
    }

    public Object getGifUlr() {
        return gifUlr;
    }

    public void setGifUlr(Object gifUlr) {
        this.gifUlr = gifUlr;
    }
}
