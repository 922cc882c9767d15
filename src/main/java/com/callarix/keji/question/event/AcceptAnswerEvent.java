/*
 * Carries a question id together with the Resource wrapping an accepted-answer result, so a
 * receiver can tell which question the result belongs to.
 */
package com.callarix.keji.question.event;

import com.callarix.keji.base.Resource;
import com.callarix.keji.question.model.AcceptAnswerModel;

public class AcceptAnswerEvent {
    private String questionId;

    private Resource<AcceptAnswerModel> res;


    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public Resource<AcceptAnswerModel> getRes() {
        return res;
    }

    public void setRes(Resource<AcceptAnswerModel> res) {
        this.res = res;
    }
}
