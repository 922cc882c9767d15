/*
 * Carries an option id and a page number on top of the fields of BaseParamModel; pageNum stays 0
 * until set, and nothing here checks its range.
 */
package com.callarix.keji.question.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class VoteRecordParamModel extends BaseParamModel {

    private String optionId;
    private int pageNum;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
