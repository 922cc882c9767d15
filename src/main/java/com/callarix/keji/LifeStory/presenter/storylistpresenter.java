package com.callarix.keji.LifeStory.presenter;

import com.callarix.keji.LifeStory.model.entiy.storylist;
import com.callarix.keji.LifeStory.model.entiympl.StoryModel;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

/**
 * Loads a page of the story list (the JSON body the screen built) and hands it to mystorylist.
 */
public class storylistpresenter implements OnLoadDataListListener<storylist> {
    StoryView storyView;
    StoryModel storyModel;

    public storylistpresenter(StoryView storyView) {
        this.storyView = storyView;
        this.storyModel = new StoryModel();
    }

    public void loadstorylist(RequestBody requestBody) {
        storyModel.Storylist_(requestBody, this);
    }

    @Override
    public void onSuccess(storylist data) {
        storyView.mystorylist(data);
    }

    @Override
    public void onFailure(Throwable data) {
    }
}
