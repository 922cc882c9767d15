package com.callarix.keji.my.model;

import com.callarix.keji.base.BaseParamModel;

public class FeedbackParamModel extends BaseParamModel {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
