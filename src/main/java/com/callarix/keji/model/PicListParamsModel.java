package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class PicListParamsModel extends BaseParamModel {
    /** The user whose album is listed. */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
