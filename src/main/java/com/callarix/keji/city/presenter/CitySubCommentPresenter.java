/*
 * Drives a reply screen for one city comment: it loads that comment's detail, pages through its
 * replies, posts replies that may carry one uploaded image and @-mentions, deletes replies and
 * likes a comment, passing each result back to CitySubCommentActivity. mReviewId is shared by the
 * calls: commentInfo replaces it with the id the server returns, and getChildReview and
 * submitComment send whatever value it holds at that moment, so calling commentInfo first makes
 * them use the server's id. Mentions gathered through addAtModel wait in mAtModels until a reply
 * succeeds. Each request is bound to the activity lifecycle through RxLifecycle.
 */
package com.callarix.keji.city.presenter;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.city.model.ChildCommentModel;
import com.callarix.keji.city.model.CityCommentInsertParamModel;
import com.callarix.keji.city.model.CityCommentLikeParamModel;
import com.callarix.keji.city.model.CommentDetailModel;
import com.callarix.keji.city.model.DelSubCommentParmModel;
import com.callarix.keji.city.model.SubReviewInsrtModel;
import com.callarix.keji.city.model.paramModel.ChildReviewParamModel;
import com.callarix.keji.city.model.paramModel.CommentParamModel;
import com.callarix.keji.city.view.CitySubCommentActivity;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.DelNotifyMsgEvent;
import com.callarix.keji.model.SysTokenModel;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySubCommentPresenter extends BasePresenter {

    private CitySubCommentActivity mView;
    /**
     * Parent comment id; starts as the constructor argument and is overwritten by a successful
     * detail load.
     */
    private String mReviewId;
    private String mStoryId;
    /**
     * Last page requested for replies; it is 0 before any load, so a first load-more asks for page
     * 1, the same page a refresh asks for.
     */
    private int mPageNum = 0;

    public CitySubCommentPresenter(CitySubCommentActivity view, String storyId, String reviewId) {
        mView = view;
        mReviewId = reviewId;
        mStoryId = storyId;
    }

    /**
     * Leaves mStoryId null until setStoryId is called.
     */
    public CitySubCommentPresenter(CitySubCommentActivity view, String reviewId) {
        mView = view;
        mReviewId = reviewId;
    }

    public void setStoryId(String storyId) {
        mStoryId = storyId;
    }

    // 获取评论详情
    public void commentInfo() {
        // On success the view gets the comment's vo object and on any failure it gets null, so
        // each request ends in one setBean call either way.
        CommentParamModel model = new CommentParamModel();
        model.setCommentId(mReviewId);
        ServiceApi.<CommentDetailModel>basePostRequest("city/comment/detail/v510", model, CommentDetailModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<CommentDetailModel>>() {

                    @Override
                    public void onNext(Resource<CommentDetailModel> value) {
                        super.onNext(value);
                        // Stores the returned id in String form, e.g. 123 becomes "123", so later
                        // reply requests use the server's id.
                        mReviewId = value.getData().getComment().getVo().getCommentId() + "";
                        mView.setBean(value.getData().getComment().getVo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only an error whose message is exactly DELETE_NOTIFY_MSG posts a
                        // DelNotifyMsgEvent, tagged with CitySubCommentActivity's class name;
                        // setBean(null) still follows.
                        if("DELETE_NOTIFY_MSG".equals(e.getMessage())){
                            DelNotifyMsgEvent eventModel = new DelNotifyMsgEvent();
                            eventModel.tag = CitySubCommentActivity.class.getName();
                            EventBus.getDefault().post(eventModel);
                        }
                        mView.setBean(null);
                    }
                });
    }

    // 获取子评论
    public void getChildReview(final boolean isFresh) {
        // A refresh resets to page 1 and a load-more moves one page on: after a refresh and two
        // load-mores the page is 3, and if that request fails onError steps back to 2 so a retry
        // asks for 3 again. A failed refresh keeps page 1.
        if (isFresh) {
            mPageNum = 1;
        } else {
            mPageNum++;
        }
        ChildReviewParamModel model = new ChildReviewParamModel();
        model.setCommentId(mReviewId);
        model.setPageNum(mPageNum);

        ServiceApi.<ChildCommentModel>basePostRequest("city/comment/reply/list/v510", model, ChildCommentModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<ChildCommentModel>>() {
                    @Override
                    public void onNext(Resource<ChildCommentModel> value) {
                        super.onNext(value);
                        mView.addChildReview(value.getData().getReplyList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isFresh) {
                            mPageNum--;
                        }
                    }
                });

    }

    /**
     * Mention candidates added by addAtModel, kept in insertion order with no duplicate check and
     * cleared only after a reply is posted successfully.
     */
    private ArrayList<AtMenberEvent> mAtModels = new ArrayList<>();

    // 评论
    public void submitComment(final String content, final String toUserId, String storyType, final LocalMedia localMedia) {

        // A mention counts only when the text holds @, the username and a trailing space: with
        // username Tom, "hi @Tom ok" matches but "hi @Tom" at the very end does not. Null or empty
        // text yields an empty list, and two stored entries with the same username add the code
        // twice.
        final List<String> atCode = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            for (AtMenberEvent atModel : mAtModels) {
                if (content.contains("@" + atModel.username + " ")) {
                    atCode.add(atModel.code);
                }
            }
        }

        // The single dummy item defers the choice between the image path and the text-only path to
        // subscription time, and anything thrown inside either path reaches onError below.
        Observable.just("")
                .flatMap(new Function<String, Observable<Resource<SubReviewInsrtModel>>>() {
                    @Override
                    public Observable<Resource<SubReviewInsrtModel>> apply(String value) throws Exception {
                        // 有图
                        if (localMedia != null) {

                            // 获取token，上传图片
                            return ServiceApi.getStsToken()
                                    .flatMap(new Function<Resource<SysTokenModel>, ObservableSource<Resource<SubReviewInsrtModel>>>() {
                                        @Override
                                        public ObservableSource<Resource<SubReviewInsrtModel>> apply(Resource<SysTokenModel> value) throws Exception {

                                            OSSUploadUtils.init(value.getData().getSts().getSecurityToken(), value.getData().getSts().getAccessKeyId(), value.getData().getSts().getAccessKeySecret());
                                            String pictureName = StringUtils.getFileName("CITY", "jpg");
                                            String uploadPictureUrl = Config.oss_city_commentImages + pictureName;
                                            String compressPath = localMedia.getCompressPath();
                                            // Prefers the compressed file and falls back to the
                                            // original path when getCompressPath is null or empty;
                                            // a false upload result throws, which ends the chain
                                            // in onError without sending the reply.
                                            if (!OSSUploadUtils.easyToUpload2(uploadPictureUrl, TextUtils.isEmpty(compressPath) ? localMedia.getPath() : compressPath)) {
                                                throw new IllegalAccessException("图片上传失败");
                                            }

                                            // The reply stores the bare picture name, not the
                                            // upload path, followed by the media size; a 1080 by
                                            // 720 image gives the name plus
                                            // ?wl-object=info&w_1080&h_720.
                                            String image = pictureName + "?wl-object=info&w_" + localMedia.getWidth() + "&h_" + localMedia.getHeight();

                                            CityCommentInsertParamModel model = new CityCommentInsertParamModel();
                                            model.setAt(atCode);
                                            model.setContent(content);
                                            model.setCommentId(mReviewId);
                                            model.setToUserId(toUserId);
                                            model.setImage(image);
                                            return ServiceApi.basePostRequest("city/comment/reply/v510", model, SubReviewInsrtModel.class);

                                        }
                                    });

                        } else {
                            CityCommentInsertParamModel model = new CityCommentInsertParamModel();
                            model.setAt(atCode);
                            model.setContent(content);
                            model.setCommentId(mReviewId);
                            model.setToUserId(toUserId);
                            return ServiceApi.basePostRequest("city/comment/reply/v510", model, SubReviewInsrtModel.class);

                        }
                    }
                })
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<SubReviewInsrtModel>>() {
                    @Override
                    public void onNext(Resource<SubReviewInsrtModel> value) {
                        super.onNext(value);
                        mView.submitComment(value.getData().getReply());
                        // Clearing after success keeps this reply's mentions from being matched
                        // again in the next one; after a failure they stay for a retry.
                        mAtModels.clear();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error whose message is 10020 gets no view callback; any other failure
                        // calls submitComment(null).
                        if (!"10020".equals(e.getMessage())) {
                            mView.submitComment(null);
                        }
                    }
                });

    }

    public void addAtModel(AtMenberEvent model) {
        mAtModels.add(model);
    }

    // 删除子评论
    public void deleteComment(final String reviewId) {
        // Deletes the reply whose id is passed in, independent of mReviewId; the view gets that id
        // back on success and null on failure.
        DelSubCommentParmModel model = new DelSubCommentParmModel();
        model.setReplyId(reviewId);
        ServiceApi.<BaseModel>basePostRequest("city/comment/reply/delete", model, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> value) {
                        super.onNext(value);
                        mView.deleteComment(reviewId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.deleteComment(null);
                    }
                });
    }

    // 点赞主评论
    public void actionLike(String reviewId) {
        // Likes the comment id passed in rather than mReviewId; success and failure go to separate
        // view callbacks and no presenter state changes.
        CityCommentLikeParamModel model = new CityCommentLikeParamModel();
        model.setCommentId(reviewId);
        ServiceApi.<BaseModel>basePostRequest("city/comment/like", model, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> value) {
                        super.onNext(value);
                        mView.likeCommentSuccessReturn();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.likeCommentErrorReturn();
                    }
                });
    }

}
