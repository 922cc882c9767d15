/*
 * Extends BaseModel with a single answer entry. Despite their names, getAnswerId and setAnswerId
 * read and write the whole entry, not an id.
 */
package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.QuestionAnswerListModel;

public class PostAnswerModel extends BaseModel{


    private QuestionAnswerListModel.AnswerListBean answer;

    public QuestionAnswerListModel.AnswerListBean getAnswerId() {
        return answer;
    }

    public void setAnswerId(QuestionAnswerListModel.AnswerListBean answer) {
        this.answer = answer;
    }




}
