package com.callarix.keji.model;

public class StoryReviewLikeSuccessEvent {
    private int reviewId;

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }
}
