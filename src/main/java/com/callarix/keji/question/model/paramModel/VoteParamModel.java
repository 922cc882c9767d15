package com.callarix.keji.question.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body naming a vote option of a question.
 */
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
