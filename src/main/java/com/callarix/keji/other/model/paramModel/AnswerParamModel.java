package com.callarix.keji.other.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class AnswerParamModel extends BaseParamModel {

    private String userId;
    private int pageNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

}
