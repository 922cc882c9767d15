/*
 * Extends BaseModel with one QuestionDataListModel.QuestionListBean field, named question, read
 * and replaced through a plain getter and setter.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class QuestionDetailModel extends BaseModel{

    private QuestionDataListModel.QuestionListBean question;

    public QuestionDataListModel.QuestionListBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionDataListModel.QuestionListBean question) {
        this.question = question;
    }


}
