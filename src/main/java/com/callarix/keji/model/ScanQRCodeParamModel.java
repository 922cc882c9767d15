package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class ScanQRCodeParamModel extends BaseParamModel {
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
