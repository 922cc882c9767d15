package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class QuestionLikeAnswerParamModel extends BaseParamModel {
    private String answerId;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}
