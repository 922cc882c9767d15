package com.callarix.keji.question.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body to delete a question.
 */
public class DeleteQuestionParamModel extends BaseParamModel {
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
