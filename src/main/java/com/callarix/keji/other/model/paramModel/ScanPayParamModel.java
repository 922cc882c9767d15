package com.callarix.keji.other.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class ScanPayParamModel extends BaseParamModel {

    private String secret;
    private String timestamp;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
