package com.callarix.keji.base;

import com.callarix.keji.event.DeleteAnswerEvent;
import com.callarix.keji.event.FollowUserEvent;
import com.callarix.keji.event.LikeQuestionEvent;
import com.callarix.keji.event.QuestionCollectEvent;
import com.callarix.keji.event.QuestionCollectParamModel;
import com.callarix.keji.model.DeleteAnswerParamModel;
import com.callarix.keji.model.QuestionDetailParamModel;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.model.paramModel.UserLikeParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the presenters; the screen calls onDestroy when it goes away. The static actions are
 * shared by many screens: each posts its event on success, and every screen showing the item
 * updates itself from that event.
 */
public class BasePresenter {
    public void onDestroy() {
    }

    /** Likes or unlikes a question (the server flips it); success posts a LikeQuestionEvent. */
    public static void likeQuestion(final String questionId) {
        QuestionDetailParamModel paramModel = new QuestionDetailParamModel();
        paramModel.setQuestionId(questionId);
        ServiceApi.basePostRequest("question/like", paramModel, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> value) {
                        super.onNext(value);
                        if (value.status == Resource.Status.SUCCESS) {
                            LikeQuestionEvent event = new LikeQuestionEvent();
                            event.setQuestionId(questionId);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    /** Deletes one's own answer; success posts a DeleteAnswerEvent. */
    public static void deleteAnswer(final String answerId) {
        DeleteAnswerParamModel paramModel = new DeleteAnswerParamModel();
        paramModel.setAnswerId(answerId);
        ServiceApi.basePostRequest("question/answer/delete", paramModel, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> value) {
                        super.onNext(value);
                        if (value.status == Resource.Status.SUCCESS) {
                            DeleteAnswerEvent event = new DeleteAnswerEvent();
                            event.setAnswerId(answerId);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    /** Collects a question, or cancels the collection when isCollect; success posts a QuestionCollectEvent. */
    public static void collectQuestion(final String questionId, boolean isCollect) {
        QuestionCollectParamModel paramModel = new QuestionCollectParamModel();
        paramModel.setType(1);
        paramModel.setItemId(questionId);
        ServiceApi.basePostRequest(isCollect ? "system/collect/cancel" : "system/collect/collect", paramModel, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> value) {
                        super.onNext(value);
                        if (value.status == Resource.Status.SUCCESS) {
                            QuestionCollectEvent event = new QuestionCollectEvent();
                            event.setQuestionId(questionId);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    /** Follows or unfollows a user (user/follow toggles); success posts a FollowUserEvent with the new state. */
    public static void follow(final String userId) {
        UserLikeParamModel model = new UserLikeParamModel();
        model.setLikeId(Integer.parseInt(userId));
        ServiceApi.basePostRequest("user/follow", model, UserDetailModel.class)
                .subscribe(new HttpObserver<Resource<UserDetailModel>>() {
                    @Override
                    public void onNext(Resource<UserDetailModel> value) {
                        super.onNext(value);
                        if (value.status == Resource.Status.SUCCESS) {
                            FollowUserEvent event = new FollowUserEvent();
                            event.setUserId(userId);
                            // user/follow toggles: the answer says whether the user is followed now
                            event.setFollow(value.data.getPersonal() == null || value.data.getPersonal().isFollow());
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }
}
