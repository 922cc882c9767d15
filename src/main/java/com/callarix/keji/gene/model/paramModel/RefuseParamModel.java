package com.callarix.keji.gene.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body refusing an invitation to answer a question.
 */
public class RefuseParamModel extends BaseParamModel {
    private int questionId;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
