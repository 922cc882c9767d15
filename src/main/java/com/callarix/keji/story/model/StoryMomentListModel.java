/*
 * Response wrapper extending BaseModel that carries a list of story beans; the list stays null
 * unless something sets it.
 */
package com.callarix.keji.story.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.StoryHomeListModel;

import java.util.List;

public class StoryMomentListModel extends BaseModel {

    private List<StoryHomeListModel.StoryListBean> storyList;

    public List<StoryHomeListModel.StoryListBean> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<StoryHomeListModel.StoryListBean> storyList) {
        this.storyList = storyList;
    }
}
