package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class VoteParamModel extends BaseParamModel {
    private String questionId;
    private String optionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
