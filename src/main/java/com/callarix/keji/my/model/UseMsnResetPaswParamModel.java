package com.callarix.keji.my.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Reset the password with an SMS code; the password is sent as its MD5.
 */
public class UseMsnResetPaswParamModel extends BaseParamModel {

    private String verifyCode;
    private String password;

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
