package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;

/**
 * Result of deleting a question: the id of the deleted question.
 */
public class DeleteQuestionModel extends BaseModel {
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
