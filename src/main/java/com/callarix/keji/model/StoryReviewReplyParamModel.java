package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class StoryReviewReplyParamModel extends BaseParamModel {
    private int pageNum;
    private String reviewId;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }
}
