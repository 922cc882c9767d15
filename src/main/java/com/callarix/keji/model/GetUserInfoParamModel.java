package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * A request about one user, named by code (the user id).
 */
public class GetUserInfoParamModel extends BaseParamModel {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
