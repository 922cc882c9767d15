package com.callarix.keji.question.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body to like or unlike an answer.
 */
public class LikeParamModel extends BaseParamModel {
    private String answerId;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}
