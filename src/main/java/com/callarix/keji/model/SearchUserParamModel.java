package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class SearchUserParamModel extends BaseParamModel {
    private String keyWord;
    private String pageNum;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
