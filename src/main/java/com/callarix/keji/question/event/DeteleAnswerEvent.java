package com.callarix.keji.question.event;

/**
 * Posted when an answer of a question was deleted.
 */
public class DeteleAnswerEvent {
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
