package com.callarix.keji.my.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class CancelAccountParamModel extends BaseParamModel {

    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
