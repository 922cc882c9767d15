package com.callarix.keji.model.message;

import java.io.Serializable;

public class SendQuestionMsg implements Serializable {
    private String questionId;
    private String questionContent;
    private String answerMan;
    private String answerContent;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getAnswerMan() {
        return answerMan;
    }

    public void setAnswerMan(String answerMan) {
        this.answerMan = answerMan;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }
}
