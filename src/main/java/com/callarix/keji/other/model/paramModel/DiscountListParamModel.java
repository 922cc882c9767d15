package com.callarix.keji.other.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class DiscountListParamModel extends BaseParamModel {

    private int pageNum;
    private int type;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
