package com.callarix.keji.gene.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body refusing an invitation to answer a question.
 */
public class RefuseParamModel extends BaseParamModel {
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
