package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class HotQuestionDateParamModel extends BaseParamModel {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
