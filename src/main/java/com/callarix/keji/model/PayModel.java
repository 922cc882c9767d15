package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class PayModel extends BaseModel {
    private String secret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
