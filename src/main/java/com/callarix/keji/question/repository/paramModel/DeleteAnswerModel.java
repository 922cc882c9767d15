package com.callarix.keji.question.repository.paramModel;

import com.callarix.keji.base.BaseModel;

/**
 * Result of deleting an answer: the id of the deleted answer.
 */
public class DeleteAnswerModel extends BaseModel {
    private String answerId;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}
