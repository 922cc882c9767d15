package com.callarix.keji.story.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

public class DeleteStoryParamModel extends BaseParamModel {
    private String storyId;

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }
}
