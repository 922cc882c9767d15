package com.callarix.keji.other.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class UserGeneParamModel extends BaseParamModel {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
