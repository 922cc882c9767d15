/*
 * Holds a message and two photo URL strings, a full one and a small one, each with a plain getter
 * and setter. MyInfoModel.ChangeInfo hands an instance of this type to its listener.
 */
package com.callarix.keji.myinfo.model.entity;

public class WritePhoto {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getPhotoURLSmall() {
        return photoURLSmall;
    }

    public void setPhotoURLSmall(String photoURLSmall) {
        this.photoURLSmall = photoURLSmall;
    }

    private String photoURL;
    private String photoURLSmall;
}
