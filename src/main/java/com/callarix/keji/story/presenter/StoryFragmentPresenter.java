/*
 * Backs the story detail fragment: it loads one story by id, posts reviews and review replies,
 * likes stories and follows users, and caches the stories it receives as JSON by id. Reviews and
 * replies are posted the same way: a given picture is uploaded first and its URL added to the
 * request, otherwise the request goes straight out, and either way the fragment's loading dialog
 * is hidden on completion. Every request except follow is bound to the fragment lifecycle.
 */
package com.callarix.keji.story.presenter;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.FollowUserEvent;
import com.callarix.keji.other.model.paramModel.UserLikeParamModel;
import com.callarix.keji.model.StoryPostReviewModel;
import com.callarix.keji.model.UploadMediaModel;
import com.callarix.keji.story.model.StoryDetailModel;
import com.callarix.keji.story.model.StoryLikeEvent;
import com.callarix.keji.story.model.StoryReviewReplyModel;
import com.callarix.keji.story.model.paramModel.PostReviewParamModel;
import com.callarix.keji.story.model.paramModel.PostReviewReplyParamModel;
import com.callarix.keji.story.model.paramModel.StoryDetailParamModel;
import com.callarix.keji.story.view.StoryDetailFragment;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.network.UploadResUtil;
import com.callarix.keji.utils.story.StoryStoreUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoryFragmentPresenter extends BaseStoryPresenter {
    /**
     * Fragment that receives the results and whose lifecycle bounds the requests.
     */
    private StoryDetailFragment mView;
    private StoryStoreUtil mStoreUtil;

    public StoryFragmentPresenter(StoryDetailFragment view) {
        mView = view;
        mStoreUtil = new StoryStoreUtil();
    }

    public void getStoryFromId(String id) {
        // Unlike readStory in StoryDetailPresenter, this detail request carries location as well
        // as the id.
        StoryDetailParamModel model = new StoryDetailParamModel();
        model.setLatitude(lat);
        model.setLongitude(lon);
        model.setLocationCode(locationCode);
        model.setStoryIdX(id);
        // Bound to the fragment lifecycle, so the stream ends at the fragment's matching teardown
        // event.
        ServiceApi.basePostRequest("story/detail/v510", model, StoryDetailModel.class)
                .compose(RxLifecycleAndroid.bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<StoryDetailModel>>() {
                    @Override
                    public void onNext(Resource<StoryDetailModel> storyDetailModelResource) {
                        super.onNext(storyDetailModelResource);
                        // On success the view is updated first, then the same vo is cached as JSON
                        // under its storyId.
                        if (storyDetailModelResource.status == Resource.Status.SUCCESS) {
                            mView.setUIFormBean(storyDetailModelResource.data.getStory().getVo());
                            mStoreUtils.saveStoryDetail(storyDetailModelResource.data.getStory().getVo().getStoryId(), JsonUtil.toJson(storyDetailModelResource.data.getStory().getVo()));
                        }
                    }
                });
    }

    public void postStoryReview(String storyId, String content, LocalMedia pic, List<String> at) {
        // The parameter model is built before the chain starts and gains the image, if any, only
        // inside it.
        PostReviewParamModel paramModel = new PostReviewParamModel();
        paramModel.setContent(content);
        paramModel.setStoryId(storyId);
        paramModel.setAt(at);
        // Starting from just("") lets flatMap choose between upload-then-post and a direct post,
        // so both paths end in one subscriber.
        Observable.just("")
                .flatMap(new Function<String, ObservableSource<Resource<StoryPostReviewModel>>>() {
                    @Override
                    public ObservableSource<Resource<StoryPostReviewModel>> apply(String s) throws Exception {
                        // With a picture: upload it, then post; the captured paramModel gets the
                        // image only if the upload returned a non-empty URL, otherwise the review
                        // is posted without one.
                        if (pic != null) {
                            //有图片
                            return UploadResUtil.uploadPic(pic, "STORY", Config.oss_story_reviewImages)
                                    .flatMap(new Function<UploadMediaModel, Observable<Resource<StoryPostReviewModel>>>() {

                                        @Override
                                        public Observable<Resource<StoryPostReviewModel>> apply(UploadMediaModel uploadMediaModel) throws Exception {
                                            if (!TextUtils.isEmpty(uploadMediaModel.getPic())) {
                                                paramModel.setImage(uploadMediaModel.getPic());
                                            }
                                            // Runs only once the upload emits; if the upload
                                            // fails, no review is sent.
                                            return ServiceApi.basePostRequest("story/review/post/v510", paramModel, StoryPostReviewModel.class);
                                        }
                                    });

                        } else {
                            // Without a picture the review is posted as built.
                            return ServiceApi.basePostRequest("story/review/post/v510", paramModel, StoryPostReviewModel.class);
                        }
                    }
                }).compose(RxLifecycleAndroid.bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<StoryPostReviewModel>>() {
                    @Override
                    public void onNext(Resource<StoryPostReviewModel> storyPostReviewModelResource) {
                        super.onNext(storyPostReviewModelResource);
                        super.onNext(storyPostReviewModelResource);
                        // Only a SUCCESS response hands the new review to the view.
                        if (storyPostReviewModelResource.status == Resource.Status.SUCCESS) {
                            mView.postReviewSuccess(storyPostReviewModelResource.data.getReview());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The loading dialog is hidden here on completion, after any success
                        // callback.
                        super.onComplete();
                        mView.hideLoadingDialog();
                    }
                });
    }


    public void likeStory(final String storyId) {
        // Reuses the review parameter model with only the story id set.
        PostReviewParamModel model = new PostReviewParamModel();
        model.setStoryId(storyId);
        ServiceApi.basePostRequest("story/like", model, BaseModel.class)
                .compose(RxLifecycleAndroid.bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The like event is posted on subscribe, before the server answers, so
                        // listeners update at once whatever the result.
                        super.onSubscribe(d);
                        StoryLikeEvent storyLikeEvent = new StoryLikeEvent();
                        storyLikeEvent.setmStoryId(storyId);
                        EventBus.getDefault().post(storyLikeEvent);
                    }

                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        // The response is not inspected.
                        super.onNext(baseModelResource);
                    }
                });

    }


    /**
     * Lets the view cache a story it already holds, as JSON under the given id.
     */
    public void saveStoryToStore(String id, String json) {
        mStoreUtils.saveStoryDetail(id, json);
    }

    /**
     * Same flow as postStoryReview, but the request names the review being answered and the user
     * the reply is aimed at, and posts to the reply endpoint.
     */
    public void postStoryReviewReply(String reviewId, String content, LocalMedia pic, List<String> at, String toUserId) {
        PostReviewReplyParamModel paramModel = new PostReviewReplyParamModel();
        paramModel.setContent(content);
        paramModel.setReviewId(reviewId);
        paramModel.setAt(at);
        paramModel.setToUserId(toUserId);
        Observable.just("")
                .flatMap(new Function<String, ObservableSource<Resource<StoryReviewReplyModel>>>() {
                    @Override
                    public ObservableSource<Resource<StoryReviewReplyModel>> apply(String s) throws Exception {
                        // A picture is uploaded first, and its URL is added only when it is
                        // non-empty.
                        if (pic != null) {
                            //有图片
                            return UploadResUtil.uploadPic(pic, "STORY", Config.oss_story_reviewImages)
                                    .flatMap(new Function<UploadMediaModel, Observable<Resource<StoryReviewReplyModel>>>() {

                                        @Override
                                        public Observable<Resource<StoryReviewReplyModel>> apply(UploadMediaModel uploadMediaModel) throws Exception {
                                            if (!TextUtils.isEmpty(uploadMediaModel.getPic())) {
                                                paramModel.setImage(uploadMediaModel.getPic());
                                            }
                                            // Runs only after the upload emits, so a failed upload
                                            // sends no reply.
                                            return ServiceApi.basePostRequest("story/review/reply/v510", paramModel, StoryReviewReplyModel.class);
                                        }
                                    });

                        } else {
                            return ServiceApi.basePostRequest("story/review/reply/v510", paramModel, StoryReviewReplyModel.class);
                        }
                    }
                }).compose(RxLifecycleAndroid.bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<StoryReviewReplyModel>>() {
                    @Override
                    public void onNext(Resource<StoryReviewReplyModel> storyPostReviewModelResource) {
                        super.onNext(storyPostReviewModelResource);
                        super.onNext(storyPostReviewModelResource);
                        // On SUCCESS the reply bean from the response is handed to the view.
                        if (storyPostReviewModelResource.status == Resource.Status.SUCCESS) {
                            mView.postReviewReplySuccess(storyPostReviewModelResource.data.getReply());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Hides the dialog once the reply stream completes.
                        mView.hideLoadingDialog();
                    }
                });
    }

    /**
     * Follows the user (user/follow); on success every screen showing them hears a FollowUserEvent.
     */
    public static void follow(String userId) {
        UserLikeParamModel model = new UserLikeParamModel();
        // parseInt throws NumberFormatException for a null or non-numeric id, before any request
        // is made.
        model.setLikeId(Integer.parseInt(userId));
        // Static and not bound to any lifecycle, so it can be called without a presenter and the
        // request outlives the caller's screen.
        ServiceApi.basePostRequest("user/follow", model, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> value) {
                        super.onNext(value);
                        // The event carries follow=true; a failed status posts nothing.
                        if (value.status == Resource.Status.SUCCESS) {
                            FollowUserEvent event = new FollowUserEvent();
                            event.setUserId(userId);
                            event.setFollow(true);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }
}
