/*
 * Carries one question VoBean through a getter and setter.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.QuestionDataListModel;

public class NotifyQuestionDetailEvent
{
    QuestionDataListModel.QuestionListBean.VoBean bean;

    /**
     * Leaves bean null until setBean is called.
     */
    public NotifyQuestionDetailEvent()
    {
    }

    public QuestionDataListModel.QuestionListBean.VoBean getBean()
    {
        return bean;
    }

    public void setBean(QuestionDataListModel.QuestionListBean.VoBean bean)
    {
        this.bean = bean;
    }
}
