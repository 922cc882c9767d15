package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class SelfDataParamModel extends BaseParamModel {
    private String recentId;
    private int pageNum;
    private String dataType;

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
