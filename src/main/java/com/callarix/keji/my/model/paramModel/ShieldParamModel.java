package com.callarix.keji.my.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class ShieldParamModel extends BaseParamModel {

    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

}
