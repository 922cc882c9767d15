package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class ReviewInsrtModel extends BaseModel {
    private ReviewInsrtModel.DataBean data;

    public ReviewInsrtModel.DataBean getData() {
        return data;
    }

    public void setData(ReviewInsrtModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int reviewId;
        private int commentId;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }


        public int getReviewId() {
            return reviewId;
        }

        public void setReviewId(int reviewId) {
            this.reviewId = reviewId;
        }

        private int answerId;

        public int getAnswerId() {
            return answerId;
        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }

    }
}
