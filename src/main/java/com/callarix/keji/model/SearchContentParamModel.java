package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class SearchContentParamModel extends BaseParamModel {
    private String keyword;
    private String pageNum;
    private String type;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
