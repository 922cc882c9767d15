package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class LikeSotryParamModel extends BaseParamModel {
    private String storyId;

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }
}
