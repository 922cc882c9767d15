/*
 * Extends BaseModel with one question list entry, held in question. The field stays null until
 * setQuestion stores an entry.
 */
package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.QuestionDataListModel;

public class QuestionDetailModel extends BaseModel {

    private QuestionDataListModel.QuestionListBean question;


    public QuestionDataListModel.QuestionListBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionDataListModel.QuestionListBean question) {
        this.question = question;
    }


}
