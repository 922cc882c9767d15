/*
 * Drives the city activity detail screen: it fetches the activity's detail body, pages through its
 * comments, likes and deletes comments, and posts new comments with optional @-mentions and one
 * optional picture. Each request goes through ServiceApi and reports back by calling a method on
 * the owning CityHomeDetailActivity. Every subscription's Disposable is stored in mDisposables as
 * it starts, so onDestroy can cancel whatever is still running. Mentions are gathered with
 * addAtModel before submitComment, which filters them against the comment text and clears them
 * once the post succeeds.
 */
package com.callarix.keji.module.city.presenter;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.CityCidModel;
import com.callarix.keji.model.CityCidParamModel;
import com.callarix.keji.model.CityCommentInsertParamModel;
import com.callarix.keji.model.CityCommentLikeParamModel;
import com.callarix.keji.model.CommentInfoModel;
import com.callarix.keji.model.CommentInfoParamModel;
import com.callarix.keji.model.DelStoryCommentParamModel;
import com.callarix.keji.model.LikeModel;
import com.callarix.keji.model.ReviewInsrtModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.module.city.view.CityHomeDetailActivity;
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

public class CityHomeDetailPresenter extends BasePresenter {
    private CityHomeDetailActivity mView;
    /**
     * Filled by each observer's onSubscribe and emptied only by disposal in onDestroy; entries are
     * not removed when a request finishes.
     */
    private List<Disposable> mDisposables;
    /**
     * Last comment page requested; it starts at 0 so the first loadCommentInfo call asks for page
     * 1.
     */
    private int pageNum = 0;
    private String mRecentId;

    public CityHomeDetailPresenter(CityHomeDetailActivity view) {
        mView = view;
        mDisposables = new ArrayList<>();
        mRecentId = "";

    }

    /**
     * Fetches the activity detail and passes its detail view to setCityWebContent; a failure is
     * left to HttpObserver's default handling and the view gets no callback.
     */
    public void onLoadWebData(String cityActivityId) {

        CityCidParamModel paramModel = new CityCidParamModel();
        paramModel.setCityActivityId(cityActivityId);

        ServiceApi.cityCid(paramModel, CityCidModel.class)
                .subscribe(new HttpObserver<CityCidModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CityCidModel cityCidModel) {

                        super.onNext(cityCidModel);
                        mView.setCityWebContent(cityCidModel.getData().getCityActivityDetailView());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Loads the next comment page. The page number is advanced before the request and rolled back
     * in onError, so after a failure the next call asks for the same page again: pages 1 and 2
     * succeed, page 3 fails, and the following call requests 3 again.
     */
    public void loadCommentInfo(String cityActivityId) {
        pageNum = pageNum + 1;
        CommentInfoParamModel paramModel = new CommentInfoParamModel();
        paramModel.setPageNum(pageNum);
        paramModel.setCityActivityId(cityActivityId);
        ServiceApi.commentInfo(paramModel, CommentInfoModel.class)
                .subscribe(new HttpObserver<CommentInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CommentInfoModel model) {

                        super.onNext(model);
                        // The total count and the page's list are handed over before any check, so
                        // an empty or null list still reaches loadCommentData.
                        mView.setCommentNum(model.getData().getNum());
                        mView.loadCommentData(model.getData().getCommentViewList());

                        // Keeps the id of the last comment on a non-empty page, as a string; an
                        // empty or null page leaves the previous value in place.
                        if (model.getData().getCommentViewList() != null && model.getData().getCommentViewList().size() > 0) {
                            mRecentId = model.getData().getCommentViewList().get(model.getData().getCommentViewList().size() - 1).getCommentId() + "";
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        pageNum = pageNum - 1;
                    }
                });
    }

    /**
     * Cancels every request started by this presenter so no callback reaches the activity
     * afterwards; disposing a subscription that has already finished has no effect.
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
     * Sends a like for the comment. isLike is not part of the request; it is only handed back with
     * the id to likeCommentErrorReturn on failure, so the view receives the state it had when the
     * call was made.
     */
    public void likeComment(String commentId, boolean isLike) {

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
                    public void onNext(LikeModel likeModel) {

                        super.onNext(likeModel);
                        mView.likeCommentSuccessReturn(commentId);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.likeCommentErrorReturn(commentId, isLike);
                    }
                });
    }

    public void submitComment(final String cityId, final String comment, String atCode, final LocalMedia commentPic) {
        String finalAtCode_ = "";
        for (AtMenberEvent atMenber : mAtModels) {
            if (comment.contains("@" + atMenber.username + " ")) {
                finalAtCode_ += atMenber.code + ",";
            }
        }
        // Drops the trailing comma left by the loop; when nothing matched, the string stays empty.
        if (!TextUtils.isEmpty(finalAtCode_)) {
            finalAtCode_ = finalAtCode_.substring(0, finalAtCode_.length() - 1);
        }

        // Copied into a final local so the anonymous functions below can capture it.
        final String finalAtCode = finalAtCode_;
        // Starting from a single dummy item lets flatMap choose the picture or no-picture path, so
        // both end in one ReviewInsrtModel stream with a single observer.
        Observable.just("")
                .flatMap(new Function<String, Observable<ReviewInsrtModel>>() {
                    @Override
                    public Observable<ReviewInsrtModel> apply(String string) throws Exception {
                        // With a picture the chain fetches a temporary security token, configures
                        // the upload helper with it, uploads the file, then inserts the comment
                        // with the uploaded name.
                        if (commentPic != null) {
                            return ServiceApi.getStsToken(new BaseParamModel(), SecurityTokeModel.class)
                                    .flatMap(new Function<SecurityTokeModel, ObservableSource<ReviewInsrtModel>>() {
                                        @Override
                                        public ObservableSource<ReviewInsrtModel> apply(SecurityTokeModel model) throws Exception {
                                            // Must run before easyToUpload2, which uploads with
                                            // the credentials set here.
                                            OSSUploadUtils.init(model.getData().getStsView().getSecurityToken(),
                                                    model.getData().getStsView().getAccessKeyId(),
                                                    model.getData().getStsView().getAccessKeySecret());

                                            String fileName = StringUtils.getFileName("CITY", "jpg");
                                            String url = Config.oss_city_commentImages + fileName;
                                            // Prefers the compressed file; when compression left
                                            // no path, the original file path is used.
                                            String commentPicPath = commentPic.getCompressPath();
                                            if (TextUtils.isEmpty(commentPicPath)) {
                                                commentPicPath = commentPic.getPath();
                                            }
                                            boolean isSuccessful = OSSUploadUtils.easyToUpload2(url, commentPicPath);
                                            if (isSuccessful) {
                                                // The stored picture value is the uploaded file name
                                                // plus the image size as a query string: a 1080 by
                                                // 720 picture named a.jpg gives
                                                // "a.jpg?wl-object=info&w_1080&h_720".
                                                String pic = fileName + "?wl-object=info&w_" + commentPic.getWidth() + "&h_" + commentPic.getHeight();

                                                CityCommentInsertParamModel paramModel = new CityCommentInsertParamModel();
                                                paramModel.setAtCodes(finalAtCode);
                                                paramModel.setContent(comment);
                                                // Every comment posted from this screen carries the
                                                // literal comment id "0", unlike
                                                // CitySubCommentPresenter, which sends toAnswerId or
                                                // its review id here.
                                                paramModel.setCommentId("0");
                                                paramModel.setCityActivityId(cityId);
                                                paramModel.setPic(pic);

                                                return ServiceApi.cityInsert(paramModel, ReviewInsrtModel.class);
                                            } else {
                                                // An exception thrown inside flatMap ends the stream
                                                // with onError, so its message reaches
                                                // submitCommentError below and no insert is sent.
                                                throw new IllegalAccessException("图片上传失败");
                                            }
                                        }
                                    });
                        } else {

                            // Same insert request as the picture branch, without a pic value.
                            CityCommentInsertParamModel paramModel = new CityCommentInsertParamModel();
                            paramModel.setAtCodes(finalAtCode);
                            paramModel.setContent(comment);
                            paramModel.setCommentId("0");
                            paramModel.setCityActivityId(cityId);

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
                    public void onNext(ReviewInsrtModel reviewInsrtModel) {

                        super.onNext(reviewInsrtModel);
                        // The view receives every stored mention as "name:code" pairs joined by
                        // commas, e.g. "u1:7,u2:9", not only the ones that passed the filter into
                        // finalAtCode.
                        String atCode = "";
                        if (mAtModels == null || mAtModels.size() == 0) {
                            atCode = "";
                        } else {
                            for (AtMenberEvent atMenber : mAtModels) {
                                atCode += atMenber.username + ":" + atMenber.code + ",";
                            }
                            atCode = atCode.substring(0, atCode.length() - 1);
                        }
                        mView.submitCommentSuccess(reviewInsrtModel.getData().getCommentId(), atCode);

                        // Mentions are cleared only after a successful post, so after a failure
                        // they are still there for the next attempt.
                        mAtModels.clear();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.submitCommentError(throwable.getMessage());
                    }
                });

    }

    /**
     * Mentions collected through addAtModel for the comment being written; as a field initializer
     * it is set at construction, before any method runs. A mention added twice contributes its
     * code twice when its name is in the text.
     */
    private ArrayList<AtMenberEvent> mAtModels = new ArrayList<>();

    public void addAtModel(AtMenberEvent atMenberEvent) {

        mAtModels.add(atMenberEvent);
    }

    /**
     * Deletes a comment by id; the view gets the id on success and null on failure, so null is the
     * failure signal.
     */
    public void deleteComment(final String comment) {
        DelStoryCommentParamModel paramModel = new DelStoryCommentParamModel();
        paramModel.setCommentId(comment);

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
                        mView.deleteComment(comment);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                        mView.deleteComment(null);
                    }
                });
    }

    /**
     * Makes the same detail request as onLoadWebData but reports through setBeanResult, which
     * receives null when the request fails.
     */
    public void getBean(String cityActivityId) {
        CityCidParamModel paramModel = new CityCidParamModel();
        paramModel.setCityActivityId(cityActivityId);

        ServiceApi.cityCid(paramModel, CityCidModel.class)
                .subscribe(new HttpObserver<CityCidModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CityCidModel cityCidModel) {

                        super.onNext(cityCidModel);
                        mView.setBeanResult(cityCidModel.getData().getCityActivityDetailView());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mView.setBeanResult(null);
                    }
                });
    }
}
