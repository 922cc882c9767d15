/*
 * Carries the answer id and a page number for a paged request of replies, added to the fields
 * BaseParamModel already holds.
 */
package com.callarix.keji.question.repository.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class ReplayListParamModel extends BaseParamModel{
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
