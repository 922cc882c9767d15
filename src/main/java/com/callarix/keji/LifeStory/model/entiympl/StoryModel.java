/*
 * Sends each life-story request through the shared HttpData instance and passes the outcome to a
 * listener supplied by the caller, instead of returning it. Each method builds an anonymous rx
 * Observer typed to its response class. onNext forwards the parsed object to listener.onSuccess,
 * onError forwards the Throwable to listener.onFailure, and onCompleted does nothing. The class
 * holds no state, so one instance can serve any number of calls. The presenters each create their
 * own instance and pass themselves as the listener. The listener parameter is the raw
 * OnLoadDataListListener type, so the compiler does not check that a listener's type argument
 * matches the response type.
 */
package com.callarix.keji.LifeStory.model.entiympl;

import com.callarix.keji.LifeStory.model.entiy.PartStory;
import com.callarix.keji.LifeStory.model.entiy.ReminderList;
import com.callarix.keji.LifeStory.model.entiy.Storydetails;
import com.callarix.keji.LifeStory.model.entiy.commentstory;
import com.callarix.keji.LifeStory.model.entiy.reviewzan;
import com.callarix.keji.LifeStory.model.entiy.story_answer;
import com.callarix.keji.LifeStory.model.entiy.storylist;
import com.callarix.keji.LifeStory.model.entiy.storytitle;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

public class StoryModel {
    /**
     * Sends userCode and reviewId unchanged to HttpData.myreviewzan and delivers the reviewzan
     * result.
     */
    public void review_zan(String userCode, String reviewId, final OnLoadDataListListener listListener) {
        HttpData.getInstance().myreviewzan(userCode, reviewId, new Observer<reviewzan>() {
            // Left empty, so a listener hears only through onSuccess or onFailure and gets no
            // separate signal when the stream ends.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // The Throwable is passed on as is. There is no retry or wrapping here, and the
                // caller decides what a failure means.
                listListener.onFailure(e);
            }

            @Override
            public void onNext(reviewzan weather) {
                // Called once for each item the Observer receives, so each item becomes one
                // onSuccess call.
                listListener.onSuccess(weather);
            }
        });
    }

    /**
     * Sends token and id to HttpData.myStorytitle. Storytitle_presenter calls this with its
     * userCode argument in the token position.
     */
    public void Story_title(String token, String id, final OnLoadDataListListener listListener) {
        HttpData.getInstance().myStorytitle(token, id, new Observer<storytitle>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                listListener.onFailure(e);
            }

            @Override
            public void onNext(storytitle weather) {
                listListener.onSuccess(weather);
            }
        });
    }

    /**
     * The caller builds the RequestBody. This method neither builds nor reads it and passes it
     * straight to HttpData.myStroyAnswer.
     */
    public void Story_Anwser(RequestBody requestBody, final OnLoadDataListListener listener) {
        HttpData.getInstance().myStroyAnswer(requestBody, new Observer<story_answer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(story_answer urban) {
                listener.onSuccess(urban);
            }
        });
    }

    /**
     * Sends the caller's body to HttpData.myCommentStory, and CommentStroy_presenter receives the
     * commentstory reply.
     */
    public void CommentStroy_(RequestBody body, final OnLoadDataListListener listener) {
        HttpData.getInstance().myCommentStory(body, new Observer<commentstory>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(commentstory urban) {
                listener.onSuccess(urban);
            }
        });
    }

    /**
     * The response type is DeleteGif from the chat package, and that object reaches the listener
     * unchanged.
     */
    public void getFollow_(String userCode, String followCode, final OnLoadDataListListener listListener) {
        HttpData.getInstance().FollowPeople(userCode, followCode, new Observer<DeleteGif>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                listListener.onFailure(e);
            }

            @Override
            public void onNext(DeleteGif weather) {
                listListener.onSuccess(weather);
            }
        });
    }

    /**
     * All three ids go as Strings to HttpData.myPartStroy. The PartStory reply reaches
     * PartStory_presenter through onSuccess.
     */
    public void getPart_Story(String userCode, String storyId, String reviewId, final OnLoadDataListListener listListener) {
        HttpData.getInstance().myPartStroy(userCode, storyId, reviewId, new Observer<PartStory>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                listListener.onFailure(e);
            }

            @Override
            public void onNext(PartStory weather) {
                listListener.onSuccess(weather);
            }
        });
    }

    /**
     * Sends the body to HttpData.myReminderList and delivers a ReminderList.
     */
    public void Reminder_list(RequestBody requestBody, final OnLoadDataListListener listener) {
        HttpData.getInstance().myReminderList(requestBody, new Observer<ReminderList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(ReminderList urban) {
                listener.onSuccess(urban);
            }
        });
    }

    /**
     * Sends the body to HttpData.myStory_details, and the Storydetails reply reaches
     * Storydetails_presenter.
     */
    public void Story_details(RequestBody requestBody, final OnLoadDataListListener listener) {
        HttpData.getInstance().myStory_details(requestBody, new Observer<Storydetails>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(Storydetails urban) {
                listener.onSuccess(urban);
            }
        });
    }

    /**
     * Sends the body to HttpData.Story_list and delivers a storylist. The shown presenters have no
     * matching caller for it.
     */
    public void Storylist_(RequestBody requestBody, final OnLoadDataListListener listener) {
        HttpData.getInstance().Story_list(requestBody, new Observer<storylist>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listener.onFailure(e);
            }

            @Override
            public void onNext(storylist urban) {
                listener.onSuccess(urban);
            }
        });
    }

}
