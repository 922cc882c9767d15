package com.callarix.keji.other.model;

import com.callarix.keji.base.BaseParamModel;

public class EditUserNameParamModel extends BaseParamModel {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
