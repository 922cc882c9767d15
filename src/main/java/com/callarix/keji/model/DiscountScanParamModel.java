/*
 * Parameter model that adds one qrCodeInfo string to the fields inherited from BaseParamModel; it
 * stays null until setQrCodeInfo is called.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class DiscountScanParamModel extends BaseParamModel {

    private String qrCodeInfo;

    public String getQrCodeInfo() {
        return qrCodeInfo;
    }

    public void setQrCodeInfo(String qrCodeInfo) {
        this.qrCodeInfo = qrCodeInfo;
    }
}
