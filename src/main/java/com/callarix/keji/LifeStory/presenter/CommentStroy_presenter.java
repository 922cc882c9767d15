/*
 * Connects a comment request to the view. loadCommentStory sends the body through a StoryModel
 * created for this presenter and passes itself as the listener. On success the commentstory goes
 * to StoryView.mycommentstory.
 */
package com.callarix.keji.LifeStory.presenter;

import com.callarix.keji.LifeStory.model.entiy.commentstory;
import com.callarix.keji.LifeStory.model.entiympl.StoryModel;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class CommentStroy_presenter implements OnLoadDataListListener<commentstory> {
    StoryView storyView;
    StoryModel storyModel;

    public CommentStroy_presenter(StoryView storyView) {
        this.storyView = storyView;
        this.storyModel = new StoryModel();
    }
    public void loadCommentStory(RequestBody body) {
        storyModel.CommentStroy_(body,this);
    }
    @Override
    public void onSuccess(commentstory data) {
        storyView.mycommentstory(data);
    }
    /**
     * Left empty, so a failed request causes no view call and the view gets no error signal.
     */
    @Override
    public void onFailure(Throwable data) {
    }
}
