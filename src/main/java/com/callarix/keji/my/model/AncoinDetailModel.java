/*
 * Data holder extending BaseModel that pairs one question bean with one answer bean, each exposed
 * through a getter and setter.
 */
package com.callarix.keji.my.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.model.QuestionDataListModel;

public class AncoinDetailModel extends BaseModel {


    public QuestionDataListModel.QuestionListBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionDataListModel.QuestionListBean question) {
        this.question = question;
    }

    public QuestionAnswerListModel.AnswerListBean getAnswer() {
        return answer;
    }

    public void setAnswer(QuestionAnswerListModel.AnswerListBean answer) {
        this.answer = answer;
    }
    /**
     * Both fields stay null until their setters are called.
     */
    private QuestionDataListModel.QuestionListBean question;
    private QuestionAnswerListModel.AnswerListBean answer;
}
