/*
 * Response body of the story/detail/v510 request: a BaseModel wrapping the single story bean that
 * callers read through getStory().
 */
package com.callarix.keji.story.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.StoryHomeListModel;

public class StoryDetailModel extends BaseModel {

    private StoryHomeListModel.StoryListBean story;

    public StoryHomeListModel.StoryListBean getStory() {
        return story;
    }

    public void setStory(StoryHomeListModel.StoryListBean story) {
        this.story = story;
    }

}
