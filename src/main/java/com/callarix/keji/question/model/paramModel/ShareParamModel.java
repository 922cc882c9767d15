/*
 * Carries a string item id and an integer type on top of the fields of BaseParamModel; each is
 * stored and read back through a plain setter and getter.
 */
package com.callarix.keji.question.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class ShareParamModel extends BaseParamModel{

    private String relateItemId;
    private int type;


    public String getRelateItemId() {
        return relateItemId;
    }

    public void setRelateItemId(String relateItemId) {
        this.relateItemId = relateItemId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
