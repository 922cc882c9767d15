/*
 * Connects the partial-story request to the view. loadPartStory passes its three ids to
 * StoryModel.getPart_Story with this presenter as the listener. On success the PartStory goes to
 * StoryView.mypartstory.
 */
package com.callarix.keji.LifeStory.presenter;

import com.callarix.keji.LifeStory.model.entiy.PartStory;
import com.callarix.keji.LifeStory.model.entiympl.StoryModel;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class PartStory_presenter implements OnLoadDataListListener<PartStory> {
    StoryView storyView;
    StoryModel storyModel;

    public PartStory_presenter(StoryView storyView) {
        this.storyView = storyView;
        this.storyModel = new StoryModel();
    }

    public void loadPartStory(String userCode, String storyId, String reviewId) {
        storyModel.getPart_Story(userCode, storyId, reviewId, this);
    }

    @Override
    public void onSuccess(PartStory data) {
        storyView.mypartstory(data);
    }

    /**
     * Left empty, so errors are dropped and the view is never told.
     */
    @Override
    public void onFailure(Throwable data) {
    }
}
