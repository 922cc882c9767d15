/*
 * Request parameters adding a related item id and a type, both strings, to BaseParamModel; they
 * stay null until set.
 */
package com.callarix.keji.my.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class QuestionParamModel  extends BaseParamModel{
    private String relateItemId;
    private String type;

    public String getRelateItemId() {
        return relateItemId;
    }

    public void setRelateItemId(String relateItemId) {
        this.relateItemId = relateItemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
