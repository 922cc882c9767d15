package com.callarix.keji.question.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body for the users who liked (zan) a question's answers, one page at a time.
 */
public class QuestionZanParamModel extends BaseParamModel {
    private int pageNum;
    private String questionId;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
