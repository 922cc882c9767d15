package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class StoryReviewListParamModel extends BaseParamModel {
    private String storyId;
    private int pageNum;

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
