package com.callarix.keji.event;

import com.callarix.keji.base.BaseParamModel;

public class QuestionCollectParamModel extends BaseParamModel {
    private int type;
    private String itemId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
