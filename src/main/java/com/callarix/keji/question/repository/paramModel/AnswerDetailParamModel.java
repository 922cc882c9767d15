package com.callarix.keji.question.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body for one answer's detail with a page of its replies.
 */
public class AnswerDetailParamModel extends BaseParamModel {
    private String answerId;
    private int pageNum;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
