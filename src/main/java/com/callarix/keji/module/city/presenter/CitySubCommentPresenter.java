/*
 * Backs the screen for one city comment and its replies: it loads the parent comment, pages
 * through its child replies, posts replies with optional mentions and one optional picture, and
 * likes or deletes comments. The parent comment id is fixed at construction, while the activity id
 * used when posting comes from the constructor or later from setStoryId. Each request's Disposable
 * is kept in mDisposables for onDestroy to cancel, and results go back to CitySubCommentActivity
 * through its callbacks. Mentions are added with addAtModel and cleared after a successful post.
 */
package com.callarix.keji.module.city.presenter;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.DelNotifyMsgEvent;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.ChildCommentModel;
import com.callarix.keji.model.ChildReviewParamModel;
import com.callarix.keji.model.CityCommentInsertParamModel;
import com.callarix.keji.model.CityCommentLikeParamModel;
import com.callarix.keji.model.DelStoryCommentParamModel;
import com.callarix.keji.model.LikeModel;
import com.callarix.keji.model.ReviewInsrtModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.model.SingleCityCommentModel;
import com.callarix.keji.module.city.view.CitySubCommentActivity;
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

public class CitySubCommentPresenter extends BasePresenter {

    private CitySubCommentActivity mView;
    private String mReviewId;//评论的reviewId
    private List<Disposable> mDisposables;
    /**
     * Activity id sent with each reply; with the two-argument constructor it stays null until
     * setStoryId is called.
     */
    private String mStoryId;

    public CitySubCommentPresenter(CitySubCommentActivity view, String cityActivityId, String reviewId) {
        mView = view;
        mReviewId = reviewId;
        mStoryId = cityActivityId;

        mDisposables = new ArrayList<>();
    }

    public CitySubCommentPresenter(CitySubCommentActivity view, String reviewId) {
        mView = view;
        mReviewId = reviewId;

        mDisposables = new ArrayList<>();
    }

    public void setStoryId(String storyId) {
        mStoryId = storyId;
    }

    /**
     * Loads the parent comment into the view. On failure the view always gets setBean(null); when
     * the error message equals DELETE_NOTIFY_MSG, a DelNotifyMsgEvent tagged with this activity's
     * class name is posted first.
     */
    public void commentInfo() {

        ChildReviewParamModel paramModel = new ChildReviewParamModel();
        paramModel.setCommentId(mReviewId);

        ServiceApi.commentCid(paramModel, SingleCityCommentModel.class)
                .subscribe(new HttpObserver<SingleCityCommentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(SingleCityCommentModel model) {

                        super.onNext(model);
                        mView.setBean(model.getData().getCommentInfoView());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        if ("DELETE_NOTIFY_MSG".equals(throwable.getMessage())) {
                            DelNotifyMsgEvent msgEvent = new DelNotifyMsgEvent();
                            msgEvent.tag = CitySubCommentActivity.class.getName();
                            EventBus.getDefault().post(msgEvent);
                        }
                        mView.setBean(null);
                    }
                });
    }

    /**
     * Fetches the child replies of mReviewId; the argument is the paging cursor sent as recentId,
     * not the parent id. Results go to addChildReview, and a failure gets no view callback.
     */
    public void getChildReview(String reviewId) {
        ChildReviewParamModel paramModel = new ChildReviewParamModel();
        paramModel.setCommentId(mReviewId);
        paramModel.setRecentId(reviewId);

        ServiceApi.commentChild(paramModel, ChildCommentModel.class)
                .subscribe(new HttpObserver<ChildCommentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ChildCommentModel childCommentModel) {

                        super.onNext(childCommentModel);
                        mView.addChildReview(childCommentModel.getData().getCommentChildList());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    public void submitComment(final String comment, String atCode_, final String toCode, final String toCodeText, final String toAnswerId, final LocalMedia commentPic) {

        String finalAtCode_ = "";
        for (AtMenberEvent atMenber : mAtModels) {

            if (comment.contains("@" + atMenber.username + " ")) {
                finalAtCode_ += atMenber.code + ",";
            }
        }
        if (!TextUtils.isEmpty(finalAtCode_)) {
            finalAtCode_ = finalAtCode_.substring(0, finalAtCode_.length() - 1);
        }
        final String finalAtCode = finalAtCode_;


        // The dummy item lets flatMap pick the picture or plain path, so both feed one observer.
        Observable.just("")
                .flatMap(new Function<String, Observable<ReviewInsrtModel>>() {
                    @Override
                    public Observable<ReviewInsrtModel> apply(String string) throws Exception {

                        if (commentPic != null) {

                            // Picture path: fetch a token, configure the upload helper, upload,
                            // then insert; the insert is sent only if easyToUpload2 returns true.
                            return ServiceApi.getStsToken(new BaseParamModel(), SecurityTokeModel.class)
                                    .flatMap(new Function<SecurityTokeModel, ObservableSource<ReviewInsrtModel>>() {
                                        @Override
                                        public ObservableSource<ReviewInsrtModel> apply(SecurityTokeModel model) throws Exception {
                                            OSSUploadUtils.init(model.getData().getStsView().getSecurityToken(),
                                                    model.getData().getStsView().getAccessKeyId(),
                                                    model.getData().getStsView().getAccessKeySecret());
                                            String fileName = StringUtils.getFileName("CITY", "jpg");
                                            String url = Config.oss_city_commentImages + fileName;
                                            // Uses the compressed copy when there is one, else the
                                            // original file.
                                            String commentPicPath = commentPic.getCompressPath();
                                            if (TextUtils.isEmpty(commentPicPath)) {
                                                commentPicPath = commentPic.getPath();
                                            }
                                            boolean isSuccessful = OSSUploadUtils.easyToUpload2(url, commentPicPath);

                                            if (isSuccessful) {
                                                // A 640 by 480 image named b.jpg is stored as
                                                // "b.jpg?wl-object=info&w_640&h_480".
                                                String pic = fileName + "?wl-object=info&w_" + commentPic.getWidth() + "&h_" + commentPic.getHeight();

                                                CityCommentInsertParamModel paramModel = new CityCommentInsertParamModel();
                                                paramModel.setAtCodes(finalAtCode);
                                                paramModel.setContent(comment);
                                                // An empty or null toAnswerId attaches the reply to
                                                // the parent comment; otherwise it goes under that
                                                // answer.
                                                if (!TextUtils.isEmpty(toAnswerId)) {
                                                    paramModel.setCommentId(toAnswerId);
                                                } else {
                                                    paramModel.setCommentId(mReviewId);
                                                }

                                                paramModel.setCityActivityId(mStoryId);
                                                paramModel.setToCode(toCode);
                                                paramModel.setPic(pic);
                                                return ServiceApi.cityInsert(paramModel, ReviewInsrtModel.class);

                                            } else {
                                                // Thrown inside flatMap, so it ends the chain in
                                                // onError and the view gets submitComment(false,
                                                // ...).
                                                throw new IllegalAccessException("图片上传失败");
                                            }

                                        }
                                    });
                        } else {

                            CityCommentInsertParamModel paramModel = new CityCommentInsertParamModel();
                            paramModel.setAtCodes(finalAtCode);
                            paramModel.setContent(comment);
                            if (!TextUtils.isEmpty(toAnswerId)) {
                                paramModel.setCommentId(toAnswerId);
                            } else {
                                paramModel.setCommentId(mReviewId);
                            }
                            paramModel.setCityActivityId(mStoryId);
                            paramModel.setToCode(toCode);

                            return ServiceApi.cityInsert(paramModel, ReviewInsrtModel.class);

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
                        // All stored mentions go to the view as "name:code" pairs, e.g.
                        // "u1:7,u2:9", whether or not they matched the text.
                        String atCode = "";
                        if (mAtModels == null || mAtModels.size() == 0) {
                            atCode = "";
                        } else {
                            for (AtMenberEvent atMenber : mAtModels) {
                                atCode += atMenber.username + ":" + atMenber.code + ",";
                            }
                            atCode = atCode.substring(0, atCode.length() - 1);
                        }
                        // toCodeName drops the first three characters and the last one of
                        // toCodeText: for a ten-character text it keeps characters 3 to 8. The
                        // text needs at least four characters, or substring throws.
                        String toCodeName = null;
                        if (!TextUtils.isEmpty(toCodeText)) {
                            toCodeName = toCodeText.substring(3, toCodeText.length() - 1);
                        }
                        mView.submitComment(true, atCode, toCode, toCodeName, comment, model.getData().getCommentId());

                        // Cleared only on success, so a failed post keeps its mentions for the
                        // next attempt.
                        mAtModels.clear();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        // Failure is reported with the false flag, an empty mention string, null
                        // texts and a comment id of 0.
                        mView.submitComment(false, "", null, null, null, 0);
                    }
                });
    }

    /**
     * Cancels every request this presenter started so no callback reaches the activity afterwards.
     */
    @Override
    public void onDestroy() {
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }

    /**
     * Filled by addAtModel and set at construction; a mention added twice is sent twice when its
     * name is in the text.
     */
    private ArrayList<AtMenberEvent> mAtModels = new ArrayList<>();

    public void addAtModel(AtMenberEvent atMenberEvent) {

        mAtModels.add(atMenberEvent);
    }

    /**
     * The view gets the id after a successful delete and null after a failure.
     */
    public void deleteComment(final String commentId) {

        DelStoryCommentParamModel paramModel = new DelStoryCommentParamModel();
        paramModel.setCommentId(commentId);

        ServiceApi.delCityComment(paramModel, BaseModel.class)
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseModel model) {

                        super.onNext(model);
                        mView.deleteComment(commentId);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                        super.onError(throwable);
                        mView.deleteComment(null);
                    }
                });


    }

    /**
     * Likes a comment; neither view callback receives the comment id, so the result tells only
     * success or failure.
     */
    public void actionLike(String commentId) {

        CityCommentLikeParamModel paramModel = new CityCommentLikeParamModel();
        paramModel.setCommentId(commentId);

        ServiceApi.commentLike(paramModel, LikeModel.class)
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
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        mView.likeCommentErrorReturn();
                    }
                });
    }
}
