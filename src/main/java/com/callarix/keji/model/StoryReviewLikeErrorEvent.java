package com.callarix.keji.model;

public class StoryReviewLikeErrorEvent {
    private int reviewId;

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }
}
