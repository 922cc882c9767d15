/*
 * Wraps one answer list bean with a plain getter and setter; getBean returns null until setBean
 * stores a reference.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.QuestionAnswerInfoModel;

/**
 * 发表或者删除子评论
 */

public class QuestionSubCommentUpdateEvent {
    private QuestionAnswerInfoModel.DataBean.AnswerListBean bean;

    public QuestionAnswerInfoModel.DataBean.AnswerListBean getBean() {
        return bean;
    }

    public void setBean(QuestionAnswerInfoModel.DataBean.AnswerListBean bean) {
        this.bean = bean;
    }
}
