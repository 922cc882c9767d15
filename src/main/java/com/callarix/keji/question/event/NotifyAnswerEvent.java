/*
 * Message object that carries a single answer list entry from the sender to its receivers through
 * a getter and setter.
 */
package com.callarix.keji.question.event;

import com.callarix.keji.model.QuestionAnswerListModel;

public class NotifyAnswerEvent {
    private QuestionAnswerListModel.AnswerListBean answerBean;

    public QuestionAnswerListModel.AnswerListBean getAnswerBean() {
        return answerBean;
    }

    public void setAnswerBean(QuestionAnswerListModel.AnswerListBean answerBean) {
        this.answerBean = answerBean;
    }
}
