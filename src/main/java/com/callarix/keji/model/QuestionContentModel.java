package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class QuestionContentModel extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
