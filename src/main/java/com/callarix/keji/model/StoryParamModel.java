/*
 * Holds pageNum, storyId and recentId for a story query; pageNum defaults to 0 and the Strings to
 * null, and no value is checked or converted here.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class StoryParamModel extends BaseParamModel {
    private int pageNum;
    private String storyId;
    private String recentId;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }
}
