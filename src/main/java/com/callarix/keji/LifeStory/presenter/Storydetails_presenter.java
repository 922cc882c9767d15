/*
 * Connects the story-details request to the view. loadStorydetails sends the body through
 * StoryModel.Story_details with this presenter as the listener. On success the Storydetails goes
 * to StoryView.mystorydetails.
 */
package com.callarix.keji.LifeStory.presenter;

import com.callarix.keji.LifeStory.model.entiy.Storydetails;
import com.callarix.keji.LifeStory.model.entiympl.StoryModel;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class Storydetails_presenter implements OnLoadDataListListener<Storydetails> {
    StoryView storyView;
    StoryModel storyModel;

    public Storydetails_presenter(StoryView storyView) {
        this.storyView = storyView;
        this.storyModel = new StoryModel();
    }
    public void loadStorydetails(RequestBody body) {
        storyModel.Story_details(body,this);
    }
    @Override
    public void onSuccess(Storydetails data) {
        storyView.mystorydetails(data);
    }

    /**
     * Left empty, so a failed details request causes no view callback.
     */
    @Override
    public void onFailure(Throwable data) {
    }
}
