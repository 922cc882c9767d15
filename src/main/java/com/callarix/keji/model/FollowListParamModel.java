/*
 * Parameter model that adds a followId string and an int pageNum to BaseParamModel's fields;
 * pageNum is 0 and followId is null until their setters are called.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class FollowListParamModel extends BaseParamModel {

    private String followId;
    private int pageNum;

    public String getFollowId() {
        return followId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
