package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class ReviewInsertParamModel extends BaseParamModel {
    private String atCodes;
    private String content;
    private String reviewId;
    private String storyId;
    private String pic;
    private String toCode;
    private String answerId;
    private String questionId;

    public String getAtCodes() {
        return atCodes;
    }

    public void setAtCodes(String atCodes) {
        this.atCodes = atCodes;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
