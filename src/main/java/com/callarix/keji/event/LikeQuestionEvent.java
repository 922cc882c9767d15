package com.callarix.keji.event;

import java.io.Serializable;

public class LikeQuestionEvent implements Serializable {
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
