package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class AppealParamModel extends BaseParamModel {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
