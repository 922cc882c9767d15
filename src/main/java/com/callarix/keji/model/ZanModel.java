/*
 * Extends BaseModel with one QuestionAnswerListModel.AnswerListBean.VoBean field, named bean, read
 * and replaced through a plain getter and setter.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class ZanModel extends BaseModel{

    private QuestionAnswerListModel.AnswerListBean.VoBean bean;

    public QuestionAnswerListModel.AnswerListBean.VoBean getBean() {
        return bean;
    }

    public void setBean(QuestionAnswerListModel.AnswerListBean.VoBean bean) {
        this.bean = bean;
    }

}
