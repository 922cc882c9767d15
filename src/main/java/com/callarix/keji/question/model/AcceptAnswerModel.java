package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;

/**
 * Result of accepting an answer: the id of the accepted answer.
 */
public class AcceptAnswerModel extends BaseModel {
    private String answerId;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}
