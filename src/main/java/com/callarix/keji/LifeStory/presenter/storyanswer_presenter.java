package com.callarix.keji.LifeStory.presenter;

import com.callarix.keji.LifeStory.model.entiy.story_answer;
import com.callarix.keji.LifeStory.model.entiympl.StoryModel;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

/**
 * Loads a page of the replies to a story (the JSON body the screen built) and hands it to
 * mystoryanswer.
 */
public class storyanswer_presenter implements OnLoadDataListListener<story_answer> {
    StoryView storyView;
    StoryModel storyModel;

    public storyanswer_presenter(StoryView storyView) {
        this.storyView = storyView;
        this.storyModel = new StoryModel();
    }

    public void loadstoryanswer(RequestBody requestBody) {
        storyModel.Story_Anwser(requestBody, this);
    }

    @Override
    public void onSuccess(story_answer data) {
        storyView.mystoryanswer(data);
    }

    @Override
    public void onFailure(Throwable data) {
    }
}
