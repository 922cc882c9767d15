package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class QuestionContentParamModel extends BaseParamModel {
    private String answerId;
    private String questionId;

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
