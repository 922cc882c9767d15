package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class StoryLikeReviewParamModel extends BaseParamModel {
    private String reviewId;

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }
}
