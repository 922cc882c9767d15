package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class QuestionLikeParamsModel extends BaseParamModel {
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
