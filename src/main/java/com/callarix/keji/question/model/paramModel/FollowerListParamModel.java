package com.callarix.keji.question.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body for a topic's followers, one page at a time.
 */
public class FollowerListParamModel extends BaseParamModel {
    private int pageNum;
    private String topicId;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
