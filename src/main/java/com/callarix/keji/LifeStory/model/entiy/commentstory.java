package com.callarix.keji.LifeStory.model.entiy;

/** The answer to a new review or reply (review/insert): its id. */
public class commentstory {
    private int reviewId;

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }
}
