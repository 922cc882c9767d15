package com.callarix.keji.other.model;

import com.callarix.keji.base.BaseParamModel;

public class UserPersonalParamModel extends BaseParamModel {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
