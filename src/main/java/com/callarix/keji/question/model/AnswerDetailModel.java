/*
 * Response model extending BaseModel that wraps one answer list entry in answerVo. The field stays
 * null until setAnswerVo stores an entry.
 */
package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.QuestionAnswerListModel;

public class AnswerDetailModel extends BaseModel{


    private QuestionAnswerListModel.AnswerListBean answerVo;

    public QuestionAnswerListModel.AnswerListBean getAnswerVo() {
        return answerVo;
    }

    public void setAnswerVo(QuestionAnswerListModel.AnswerListBean answerVo) {
        this.answerVo = answerVo;
    }


}
