/*
 * Carries a group QR code string on top of BaseModel, through one getter and one setter.
 */
package com.callarix.keji.chat.model;

import com.callarix.keji.base.BaseModel;

public class GroupQRCodeModel extends BaseModel {
    private String QRCode;

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }
}
