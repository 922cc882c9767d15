package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class PayModel extends BaseParamModel {
    private String secret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
