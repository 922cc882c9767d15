/*
 * Connects the story-title request to the view through a StoryModel owned by this presenter. On
 * success the storytitle reaches StoryView.mystorytitle.
 */
package com.callarix.keji.LifeStory.presenter;

import com.callarix.keji.LifeStory.model.entiy.storytitle;
import com.callarix.keji.LifeStory.model.entiympl.StoryModel;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class Storytitle_presenter implements OnLoadDataListListener<storytitle> {
    StoryView storyView;
    StoryModel storyModel;

    public Storytitle_presenter(StoryView storyView) {
        this.storyView = storyView;
        this.storyModel = new StoryModel();
    }

    /**
     * userCode is passed as StoryModel.Story_title's token argument, and storyId as its id.
     */
    public void loadstorytitle(String userCode, String storyId) {
        storyModel.Story_title(userCode, storyId, this);
    }

    @Override
    public void onSuccess(storytitle data) {
        storyView.mystorytitle(data);
    }

    /**
     * Errors are dropped here, so the view receives no call when the request fails.
     */
    @Override
    public void onFailure(Throwable data) {
    }
}
