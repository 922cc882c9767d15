/*
 * Drives the screen for one story comment and its replies. It loads the parent comment, pages
 * through child replies, posts a reply (uploading an optional image first), deletes replies and
 * likes them, and hands each server result back to the StorySubCommentActivity. Every request
 * subscribes through an HttpObserver whose Disposable is kept in mDisposables, so onDestroy can
 * cancel all of them. Users picked for @-mentions are collected by addAtModel, then read and
 * cleared by submitComment. mReviewId is fixed at construction; it is the key for loading the
 * comment and its children and the default target of replies.
 */
package com.callarix.keji.module.story.presenter;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.DelNotifyMsgEvent;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.ChildReviewModel;
import com.callarix.keji.model.ChildReviewParamModel;
import com.callarix.keji.model.DelStoryCommentParamModel;
import com.callarix.keji.model.LikeModel;
import com.callarix.keji.model.ReviewInsertParamModel;
import com.callarix.keji.model.ReviewInsrtModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.model.SingleCommentModel;
import com.callarix.keji.model.StoryLikeReviewParamModel;
import com.callarix.keji.module.story.view.StorySubCommentActivity;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StorySubCommentPresenter extends BasePresenter {
    /**
     * Id of the parent comment. It is used to fetch that comment and its children, and as the
     * reply target when no specific answer id is given.
     */
    private String mReviewId;
    /**
     * Sent as-is with each new reply. Under the two-argument constructor it stays null until
     * setStoryId is called.
     */
    private String mStoryId;

    /**
     * Collects every subscription started here so onDestroy can dispose of them all.
     */
    private List<Disposable> mDisposables;
    private StorySubCommentActivity mView;
    /**
     * Mentions picked since the last successful post. They are filled by addAtModel and cleared
     * only after submitComment succeeds, so a failed post keeps them for the next attempt.
     */
    private ArrayList<AtMenberEvent> mAtModels = new ArrayList<>();
    ReviewInsertParamModel paramModel;

    public StorySubCommentPresenter(StorySubCommentActivity view, String reviewId) {
        this.mView = view;
        this.mReviewId = reviewId;

        mDisposables = new ArrayList<>();
    }

    public StorySubCommentPresenter(StorySubCommentActivity view, String storyId, String reviewId) {
        this.mView = view;
        this.mReviewId = reviewId;
        this.mStoryId = storyId;

        mDisposables = new ArrayList<>();
    }

    public void setStoryId(String mStoryId) {
        this.mStoryId = mStoryId;
    }

    /**
     * Loads the parent comment itself, and on any error the view gets null. An error whose message
     * is exactly DELETE_NOTIFY_MSG also posts a DelNotifyMsgEvent tagged with this activity's
     * class name, so listeners can tell which screen raised it.
     */
    public void commentInfo() {
        ChildReviewParamModel model = new ChildReviewParamModel();
        model.setReviewId(mReviewId);

        ServiceApi.storyRid(model, SingleCommentModel.class)
                .subscribe(new HttpObserver<SingleCommentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(SingleCommentModel model) {
                        super.onNext(model);

                        mView.setBean(model.getData().getReviewInfoView());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if ("DELETE_NOTIFY_MSG".equals(e.getMessage())) {
                            DelNotifyMsgEvent event = new DelNotifyMsgEvent();
                            event.tag = StorySubCommentActivity.class.getName();
                            EventBus.getDefault().post(event);
                        }

                        mView.setBean(null);
                    }
                });
    }

    /**
     * Fetches the children of mReviewId that come after the cursor recentId and appends them
     * through addChildReview. A failure triggers no view callback.
     */
    public void getChildReview(final String recentId) {
        ChildReviewParamModel model = new ChildReviewParamModel();
        model.setReviewId(mReviewId);
        model.setRecentId(recentId);

        ServiceApi.childReview(model, ChildReviewModel.class)
                .subscribe(new HttpObserver<ChildReviewModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ChildReviewModel model) {
                        super.onNext(model);

                        mView.addChildReview(model.getData().getReviewChildList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Posts a reply. A non-empty toAnswerId overrides mReviewId as the comment being answered.
     * toCodeText is trimmed into a display name for the view after success. A non-null commentPic
     * must upload before the reply is sent.
     */
    public void submitComment(final String comment, final String tag, final String toCode, final String toCodeText, final String toAnswerId, final LocalMedia commentPic) {
        // Only mentions still present in the text as @name followed by a space count. Example:
        // with alice (code 11) and bob (code 22) stored and the text "hi @alice ok", atcodes
        // becomes "11," and then "11" once the trailing comma is cut. With no match it stays empty
        // and is sent as an empty string.
        String atcodes = "";
        for (AtMenberEvent e : mAtModels) {
            if (comment.contains("@" + e.username + " ")) {
                atcodes += e.code + ",";
            }
        }
        final String finalAtCode = TextUtils.isEmpty(atcodes) ? "" : atcodes.substring(0, atcodes.length() - 1);
        final ReviewInsertParamModel reqModel = new ReviewInsertParamModel();

        // Starting from a dummy item makes the branch below run inside the stream. An exception
        // from the token fetch, the upload or the explicit throw therefore reaches onError instead
        // of escaping this method.
        Observable.just("")
                .flatMap(new Function<String, Observable<ReviewInsrtModel>>() {
                    @Override
                    public Observable<ReviewInsrtModel> apply(String s) throws Exception {

                        if (commentPic != null) {
                            return ServiceApi.getStsToken(new BaseParamModel(), SecurityTokeModel.class)
                                    .flatMap(new Function<SecurityTokeModel, ObservableSource<ReviewInsrtModel>>() {
                                        @Override
                                        public ObservableSource<ReviewInsrtModel> apply(SecurityTokeModel model) throws Exception {
                                            // The temporary credentials from the token response
                                            // configure the uploader, and a new token is requested
                                            // for every image reply.
                                            OSSUploadUtils.init(model.getData().getStsView().getSecurityToken(),
                                                    model.getData().getStsView().getAccessKeyId(),
                                                    model.getData().getStsView().getAccessKeySecret());

                                            String fileName = StringUtils.getFileName("QUESTION", "jpg");
                                            String url = Config.oss_question_answer_img + fileName;
                                            String photoPath = commentPic.getCompressPath();
                                            // Prefers the compressed file and falls back to the
                                            // original path when no compressed path exists. The
                                            // upload's boolean result decides whether the reply is
                                            // posted.
                                            boolean isSuccess = OSSUploadUtils.easyToUpload2(url, TextUtils.isEmpty(photoPath) ? commentPic.getPath() : photoPath);
                                            //必须上传图片成功
                                            if (isSuccess) {
                                                //oss文件名+分隔符+当前图片模板（）路由变量
                                                String pic = fileName + "?wl-object=info&w_" + commentPic.getWidth() + "&h_" + commentPic.getHeight();

                                                // This builds the same request as the text-only
                                                // branch, plus pic. pic is the uploaded file name
                                                // followed by a query carrying the image size; for a
                                                // 1080x1920 image it ends in w_1080&h_1920.
                                                paramModel = reqModel;
                                                reqModel.setAtCodes(finalAtCode);
                                                reqModel.setContent(comment);
                                                if (!TextUtils.isEmpty(toAnswerId))
                                                    reqModel.setReviewId(toAnswerId);
                                                else
                                                    reqModel.setReviewId(mReviewId);
                                                reqModel.setStoryId(mStoryId);
                                                reqModel.setToCode(toCode);
                                                reqModel.setPic(pic);

                                                return ServiceApi.reviewInsert(reqModel, ReviewInsrtModel.class);
                                            } else {
                                                // A failed upload becomes onError, so the reply is
                                                // never posted without its image.
                                                throw new IllegalAccessException("图片上传失败");
                                            }
                                        }
                                    });
                        } else {
                            paramModel = reqModel;
                            reqModel.setAtCodes(finalAtCode);
                            reqModel.setContent(comment);
                            if (!TextUtils.isEmpty(toAnswerId))
                                reqModel.setReviewId(toAnswerId);
                            else
                                reqModel.setReviewId(mReviewId);
                            reqModel.setStoryId(mStoryId);
                            reqModel.setToCode(toCode);

                            return ServiceApi.reviewInsert(reqModel, ReviewInsrtModel.class);
                        }
                    }
                })
                .subscribe(new HttpObserver<ReviewInsrtModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ReviewInsrtModel model) {
                        super.onNext(model);

                        // atusers lists every stored mention as name:code joined by commas, for
                        // example alice:11,bob:22. It includes each one whether or not that name
                        // was still in the posted text.
                        String atusers = "";
                        if (mAtModels != null && mAtModels.size() != 0) {
                            for (AtMenberEvent e : mAtModels) {
                                atusers += e.username + ":" + e.code + ",";
                            }

                            atusers = atusers.substring(0, atusers.length() - 1);
                        }

                        // toCodeText loses its first three characters and its last one; a
                        // 9-character value yields characters 3 through 7. Any non-empty value
                        // therefore needs at least four characters for substring to succeed.
                        String toCodeName = null;
                        if (!TextUtils.isEmpty(toCodeText))
                            toCodeName = toCodeText.substring(3, toCodeText.length() - 1);

                        // The view receives the request just sent, the mention list, the trimmed
                        // name and the new id from the server. Clearing the mentions afterwards
                        // starts the next reply with none.
                        mView.submitComment(reqModel, atusers, toCodeName, model.getData().getReviewId());
                        mAtModels.clear();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // All-null arguments with id 0 tell the view the post failed, whether the
                        // token fetch, the upload or the insert went wrong.
                        mView.submitComment(null, null, null, 0);
                    }
                });
    }

    /**
     * Disposes every recorded subscription so pending requests stop delivering to the view after
     * it is gone.
     */
    @Override
    public void onDestroy() {
        if (mDisposables != null) {
            for (Disposable d : mDisposables) {
                d.dispose();
            }
        }
    }

    /**
     * 添加列表中已@过的用户model
     *
     * @param event
     */
    public void addAtModel(AtMenberEvent event) {
        // Duplicates are kept. A user added twice has their code repeated in the at-codes string
        // when their name appears in the text.
        mAtModels.add(event);
    }

    /**
     * 删除回复
     */
    public void deleteComment(final String reviewId) {
        // On success the view gets the deleted id, and null signals failure.
        DelStoryCommentParamModel model = new DelStoryCommentParamModel();
        model.setReviewId(reviewId);

        ServiceApi.delStoryComment(model, BaseModel.class)
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);

                        mView.deleteComment(reviewId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.deleteComment(null);
                    }
                });
    }

    /**
     * Sends a like for the given reply. The view is told only whether it succeeded, not the
     * resulting like state.
     */
    public void actionLike(final String reviewId) {
        StoryLikeReviewParamModel model = new StoryLikeReviewParamModel();
        model.setReviewId(reviewId);

        ServiceApi.reviewLike(model, LikeModel.class)
                .subscribe(new HttpObserver<LikeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(LikeModel model) {
                        super.onNext(model);

                        mView.likeCommentSuccessReturn();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);

                        mView.likeCommentErrorReturn();
                    }
                });
    }
}
