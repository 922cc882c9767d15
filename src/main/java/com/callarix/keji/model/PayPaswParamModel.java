package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class PayPaswParamModel extends BaseParamModel {
    private String payCode;
    private String verifyCode;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    private String oldPayCode;

    public String getOldPayCode() {
        return oldPayCode;
    }

    public void setOldPayCode(String oldPayCode) {
        this.oldPayCode = oldPayCode;
    }
}
