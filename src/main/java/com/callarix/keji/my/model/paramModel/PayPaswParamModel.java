/*
 * Request parameters for the pay-password calls, adding a new pay code, an old pay code and a
 * verification code to BaseParamModel. Each caller fills only the fields its request needs.
 */
package com.callarix.keji.my.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class PayPaswParamModel extends BaseParamModel {

    /**
     * SettingPayPswPresenter puts an MD5 digest of the new password here, never the raw text.
     */
    private String payCode;

    /**
     * Filled with a token-salted double digest of the old password.
     */
    private String oldPayCode;

    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getOldPayCode() {
        return oldPayCode;
    }

    public void setOldPayCode(String oldPayCode) {
        this.oldPayCode = oldPayCode;
    }
}
