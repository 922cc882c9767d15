/*
 * Holds one string, userQR, with a getter and setter.
 */
package com.callarix.keji.chat.model.entity;

public class MyQrcode {
    private String userQR;

    public String getUserQR() {
        return userQR;
    }

    public void setUserQR(String userQR) {
        this.userQR = userQR;
    }
}
