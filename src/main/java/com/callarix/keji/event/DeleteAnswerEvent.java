package com.callarix.keji.event;

import java.io.Serializable;

public class DeleteAnswerEvent implements Serializable {
    private String answerId;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }
}
