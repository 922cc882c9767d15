/*
 * Extends BaseModel with one StoryCommentListModel.ReviewListBean field, named review, read and
 * replaced through a plain getter and setter.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class StoryPostReviewModel extends BaseModel{

    private StoryCommentListModel.ReviewListBean review;

    public StoryCommentListModel.ReviewListBean getReview() {
        return review;
    }

    public void setReview(StoryCommentListModel.ReviewListBean review) {
        this.review = review;
    }

}
