package com.callarix.keji.other.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class DiscountReceivelistParamModel extends BaseParamModel {

    private String date;
    private int pageNum;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

}
