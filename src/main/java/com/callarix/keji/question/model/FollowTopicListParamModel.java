package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body for a user's followed topics, one page at a time.
 */
public class FollowTopicListParamModel extends BaseParamModel {
    private int pageNum;
    private String toUserId;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
