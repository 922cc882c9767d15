package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class AddFriendParamModel extends BaseParamModel {
    private String addContent;
    private String code;

    public String getAddContent() {
        return addContent;
    }

    public void setAddContent(String addContent) {
        this.addContent = addContent;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
