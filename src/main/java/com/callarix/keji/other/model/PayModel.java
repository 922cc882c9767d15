package com.callarix.keji.other.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request of pay/pay: the secret of a prepared payment.
 */
public class PayModel extends BaseParamModel {

    private String secret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

}
