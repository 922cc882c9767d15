package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class CheckUserNameParamModel extends BaseParamModel {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
