/*
 * Wraps the question-and-answer endpoints of the backend. Each method fills a request parameter
 * model, sends it as a POST through ServiceApi, and hands the outcome to the caller's
 * IHttpCallBack as a Resource, often followed by a Resource.complete() marker once the stream
 * ends. Answering, replying and releasing a question can first upload media through UploadResUtil
 * and copy the returned addresses into the request before it is posted. Accepting an answer
 * reports through an EventBus event instead of a callback. The class has no fields, so calls do
 * not share state; ordering exists only inside each call's own stream.
 */
package com.callarix.keji.question.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.DeleteAnswerParamModel;
import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.model.QuestionDetailParamModel;
import com.callarix.keji.model.UploadMediaModel;
import com.callarix.keji.model.UploadMediaParamModel;
import com.callarix.keji.question.event.AcceptAnswerEvent;
import com.callarix.keji.question.event.DeleteReplyModel;
import com.callarix.keji.question.model.AcceptAnswerModel;
import com.callarix.keji.question.model.AnswerDetailModel;
import com.callarix.keji.question.model.DeleteQuestionModel;
import com.callarix.keji.question.model.HomeBannerModel;
import com.callarix.keji.question.model.PostAnswerModel;
import com.callarix.keji.question.model.QuestionDetailModel;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.model.QuestionReleaseModel;
import com.callarix.keji.question.model.ReplayCommentModel;
import com.callarix.keji.question.model.ReplayModel;
import com.callarix.keji.question.model.VoteModel;
import com.callarix.keji.question.repository.paramModel.ActionAnswerParamModel;
import com.callarix.keji.question.repository.paramModel.AnswerDetailParamModel;
import com.callarix.keji.question.repository.paramModel.DeleteAnswerModel;
import com.callarix.keji.question.repository.paramModel.DeleteQuestionParamModel;
import com.callarix.keji.question.repository.paramModel.DeleteReplyParamModel;
import com.callarix.keji.question.repository.paramModel.LikeParamModel;
import com.callarix.keji.question.repository.paramModel.PostVoteParamModel;
import com.callarix.keji.question.repository.paramModel.QuestionAnswerListParamModel;
import com.callarix.keji.question.repository.paramModel.QuestionListParamModel;
import com.callarix.keji.question.repository.paramModel.QuestionReleaseParamModel;
import com.callarix.keji.question.repository.paramModel.ReplayParamModel;
import com.callarix.keji.question.utils.QuestionTypeUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.IHttpCallBack;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.network.UploadResUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionBasePresenter extends BasePresenter {
    /**
     * Deletes one question; a thrown error becomes an error Resource carrying the exception
     * message and the throwable itself.
     */
    public void deleteQuestion(String questionId, IHttpCallBack<Resource<DeleteQuestionModel>> callBack) {
        DeleteQuestionParamModel deleteQuestionParamModel = new DeleteQuestionParamModel();
        deleteQuestionParamModel.setQuestionId(questionId);
        ServiceApi.basePostRequest("question/delete", deleteQuestionParamModel, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {

                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        // The response body is discarded: a locally built model holding the
                        // requested id is paired with the server resource through Resource.clone,
                        // so the callback learns which question the result belongs to.
                        DeleteQuestionModel deleteQuestionModel = new DeleteQuestionModel();
                        deleteQuestionModel.setQuestionId(questionId);
                        callBack.setValue(Resource.clone(baseModelResource, deleteQuestionModel));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.setValue(Resource.error(e.getMessage(), null, e));
                    }
                });
    }


    /**
     * Loads the user's collected items and turns them into list rows; only entries whose item
     * value is 1 become rows and all others are skipped, so the result can be shorter than the
     * server list, or empty.
     */
    public void getCollectList(BaseParamModel model, IHttpCallBack<Resource<List<QuestionListModel>>> callBack) {
        // Mapping runs on the io scheduler and results switch back to the Android main thread, so
        // callBack.setValue is invoked on the main thread.
        ServiceApi.basePostRequest("system/collect/list/v510", model, QuestionDataListModel.class)
                .observeOn(Schedulers.io())
                .map(new Function<Resource<QuestionDataListModel>, Resource<List<QuestionListModel>>>() {
                    @Override
                    public Resource<List<QuestionListModel>> apply(Resource<QuestionDataListModel> questionListModelResource) throws Exception {
                        // Conversion runs only for a successful response with non-null data and a
                        // non-null collect list; otherwise the status is kept through
                        // Resource.clone with null data, so callers must null-check data.
                        if (questionListModelResource.status == Resource.Status.SUCCESS && questionListModelResource.data != null && questionListModelResource.data.getCollectList() != null) {
                            List<QuestionListModel> models=new ArrayList<>();
                            for (int i = 0; i < questionListModelResource.data.getCollectList().size(); i++) {
                                if(questionListModelResource.data.getCollectList().get(i).getItem()==1){
                                    QuestionDataListModel.QuestionListBean.VoBean vo = questionListModelResource.data.getCollectList().get(i).getVo();
                                    QuestionListModel questionListModel = new QuestionListModel();
                                    questionListModel.setQuestionBean(vo);
                                    if (questionListModelResource.data.getCollectList().get(i).getItem() == 1) {
                                        // Branches are tested in order and the first match wins:
                                        // vote, video, images with a best answer, images without
                                        // one, audio, then plain text. For example an entry with
                                        // images, no best answer and an audio clip becomes
                                        // QUESTION_IMG_NO_ANSWER, because the image tests come
                                        // before the audio test.
                                        if (vo.getVoteVo() != null) {
                                            questionListModel.type = QuestionListModel.QUESTION_VOTE;
                                        } else if (!TextUtils.isEmpty(vo.getVideo())) {
                                            questionListModel.type = QuestionListModel.QUESTION_VIDEO;
                                        } else if (vo.getImages() != null && vo.getBestAnswer() != null) {
                                            questionListModel.type = QuestionListModel.QUESTION_IMG_HAS_ANSWER;
                                        } else if (vo.getImages() != null && vo.getBestAnswer() == null) {
                                            questionListModel.type = QuestionListModel.QUESTION_IMG_NO_ANSWER;
                                        } else if (!TextUtils.isEmpty(vo.getAudio())) {
                                            questionListModel.type = QuestionListModel.QUESTION_VOICE;
                                        } else {
                                            questionListModel.type = QuestionListModel.QUESTION_MSG;
                                        }
                                    // totalType is set to 1 for every row this method builds.
                                    questionListModel.totalType = 1;
                                    }
                                    models.add(questionListModel);
                                }
                            }
                            // A fresh success Resource is built from the rows; nothing else from
                            // the server resource is carried over.
                            return Resource.success(models);
                        }
                        return Resource.clone(questionListModelResource, null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new HttpObserver<Resource<List<QuestionListModel>>>() {
                    @Override
                    public void onNext(Resource<List<QuestionListModel>> listResource) {
                        super.onNext(listResource);
                        callBack.setValue(listResource);
                    }

                    // Errors go only to HttpObserver's handling; the callback receives no error
                    // value and no complete marker, since under the RxJava contract onComplete is
                    // not called after onError.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callBack.setValue(Resource.complete());
                    }
                });
    }


    /**
     * Fetches the feed as a raw string and lets QuestionTypeUtils.toModel build typed rows on the
     * io scheduler, then delivers them on the main thread.
     */
    public void getQuestionList(BaseParamModel model, IHttpCallBack<Resource<List<QuestionListModel>>> callBack) {
        ServiceApi.stringPostRequest("question/list/v510", model)
                .observeOn(Schedulers.io())
                .map(new Function<String, Resource<List<QuestionListModel>>>() {
                    @Override
                    public Resource<List<QuestionListModel>> apply(String string) throws Exception {
                        List<QuestionListModel> questionListModels = QuestionTypeUtils.toModel(string);
                        return Resource.success(questionListModels);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Resource<List<QuestionListModel>>>() {
                    @Override
                    public void onNext(Resource<List<QuestionListModel>> questionListModelResource) {
                        super.onNext(questionListModelResource);
                        callBack.setValue(questionListModelResource);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error carries an empty message plus the throwable, so callers that
                        // show text must take it from the exception.
                        callBack.setValue(Resource.error("", null, e));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callBack.setValue(Resource.complete());
                    }
                });
    }

    /**
     * Requests banner data with an empty base parameter model and delivers results with postValue
     * rather than setValue. There is no onError override, so a failed request reaches only
     * HttpObserver and nothing is posted to the callback.
     */
    public void getBannerData(IHttpCallBack<Resource<HomeBannerModel>> callBack) {
        BaseParamModel paramModel = new BaseParamModel();
        ServiceApi.basePostRequest("question/banner/v511", paramModel, HomeBannerModel.class)
                .subscribe(new HttpObserver<Resource<HomeBannerModel>>() {
                    @Override
                    public void onNext(Resource<HomeBannerModel> homeBannerModelResource) {
                        super.onNext(homeBannerModelResource);
                        if (homeBannerModelResource.status == Resource.Status.SUCCESS) {
                            // Any exception thrown while posting the success value is swallowed,
                            // and the caller then receives nothing for this request.
                            try {
                                callBack.postValue(Resource.success(homeBannerModelResource.data));
                            } catch (Exception ignored) {
                            }
                        } else {
                            callBack.postValue(Resource.clone(homeBannerModelResource, null));
                        }

                    }
                });
    }


    /**
     * Convenience overload for the feed: the location strings and page number go into a
     * QuestionListParamModel, with loac stored as the location code. The call is then delegated to
     * the BaseParamModel overload, so parsing, threading and callback behavior are identical.
     */
    public void getQuestionList(String lat, String lon, String loac
            , int pageNum, IHttpCallBack<Resource<List<QuestionListModel>>> back) {
        QuestionListParamModel paramModel = new QuestionListParamModel();
        paramModel.setLongitude(lon);
        paramModel.setLatitude(lat);
        paramModel.setLocationCode(loac);
        paramModel.setPageNum(pageNum);
        getQuestionList(paramModel, back);
    }


    /**
     * Loads one question's detail, sending locationName as the location code. On success only the
     * nested vo of the response's question is delivered, so the data and its question must be
     * non-null whenever the status is SUCCESS.
     */
    public void getQuestionDetail(String questionId, String lat, String lon, String locationName
            , IHttpCallBack<Resource<QuestionDataListModel.QuestionListBean.VoBean>> callBack) {
        QuestionDetailParamModel paramModel = new QuestionDetailParamModel();
        paramModel.setQuestionId(questionId);
        paramModel.setLatitude(lat);
        paramModel.setLongitude(lon);
        paramModel.setLocationCode(locationName);
        ServiceApi.basePostRequest("question/detail/v510", paramModel, QuestionDetailModel.class)
                .subscribe(new HttpObserver<Resource<QuestionDetailModel>>() {

                    @Override
                    public void onNext(Resource<QuestionDetailModel> answerDetailModelResource) {
                        super.onNext(answerDetailModelResource);
                        if (answerDetailModelResource.status == Resource.Status.SUCCESS) {
                            callBack.postValue(Resource.success(answerDetailModelResource.data.getQuestion().getVo()));
                        } else {
                            // Any non-success status is kept with null data.
                            callBack.postValue(Resource.clone(answerDetailModelResource, null));
                        }
                    }
                });
    }


    /**
     * Loads one page of answers, passing type through unchanged. The server resource is forwarded
     * as is and then the complete marker; failures reach only HttpObserver.
     */
    public void getAnswerList(String id, int pageNum, int type, IHttpCallBack<Resource<QuestionAnswerListModel>> callBack) {
        QuestionAnswerListParamModel paramModel = new QuestionAnswerListParamModel();
        paramModel.setQuestionId(id);
        paramModel.setPageNum(pageNum);
        paramModel.setType(type);
        ServiceApi.basePostRequest("question/answer/list/v510", paramModel, QuestionAnswerListModel.class)
                .subscribe(new HttpObserver<Resource<QuestionAnswerListModel>>() {
                    @Override
                    public void onNext(Resource<QuestionAnswerListModel> questionAnswerModelResource) {
                        super.onNext(questionAnswerModelResource);
                        callBack.setValue(questionAnswerModelResource);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callBack.setValue(Resource.complete());
                    }
                });
    }


    /**
     * 上传评论的图片的前提，它存在时加载图片然后加载评论的数据，否则直接加载数据
     *
     * @param paramModel 评论数据模型
     */

    @SuppressLint("CheckResult")
    public void actionAnswer(final ActionAnswerParamModel paramModel, LocalMedia mCommentPic, IHttpCallBack<Resource<PostAnswerModel>> callBack
            , IHttpCallBack<ActionAnswerParamModel> postAnswer) {
        // just("") emits once, so the choice between uploading first and posting directly is made
        // inside flatMap at subscription time, and both paths end at the same observer.
        Observable.just("")
                .flatMap(new Function<String, ObservableSource<Resource<PostAnswerModel>>>() {
                    @Override
                    public ObservableSource<Resource<PostAnswerModel>> apply(String s) throws Exception {

                        if (mCommentPic != null) {
                            return UploadResUtil.uploadPic(mCommentPic, "QNA", Config.oss_question_answer_img)
                                    .flatMap(new Function<UploadMediaModel, Observable<Resource<PostAnswerModel>>>() {
                                        @Override
                                        public Observable<Resource<PostAnswerModel>> apply(UploadMediaModel uploadMediaModel) throws Exception {
                                            // If the upload yields an empty picture address, the
                                            // answer is still posted, just without an image.
                                            if (!TextUtils.isEmpty(uploadMediaModel.getPic())) {
                                                paramModel.setImage(uploadMediaModel.getPic());
                                            }
                                            // flatMap subscribes to this request only after the
                                            // upload emits, so the image is already set on
                                            // paramModel when the request is built.
                                            return ServiceApi.basePostRequest("question/answer/post", paramModel, PostAnswerModel.class);
                                        }
                                    });
                        }

                        return ServiceApi.basePostRequest("question/answer/post", paramModel, PostAnswerModel.class);

                    }
                }).subscribe(new HttpObserver<Resource<PostAnswerModel>>() {

            @Override
            public void onNext(Resource<PostAnswerModel> postAnswerModelResource) {
                super.onNext(postAnswerModelResource);
                // On success the same paramModel, now holding the uploaded image if there was one,
                // is also passed to postAnswer.
                if (postAnswerModelResource.status == Resource.Status.SUCCESS) {
                    callBack.setValue(postAnswerModelResource);
                    postAnswer.setValue(paramModel);
                } else {
                    callBack.setValue(Resource.clone(postAnswerModelResource, null));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failure, whether in the upload or the post, yields the same fixed message
                // with no throwable attached, so the cause is not passed on.
                callBack.setValue(Resource.error("请求失败", null, null));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callBack.setValue(Resource.complete());
            }
        });
    }


    /**
     * Sends a dislike for the given answer. Only its answer id is read, so answerModel must be
     * non-null. The server resource is forwarded as is, followed by the complete marker.
     */
    public void postDislikeAnswer(QuestionAnswerListModel.AnswerListBean.VoBean answerModel, IHttpCallBack<Resource<BaseModel>> callBack) {
        LikeParamModel paramModel = new LikeParamModel();
        paramModel.setAnswerId(answerModel.getAnswerId());
        ServiceApi.basePostRequest("question/answer/dislike", paramModel, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {

                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        callBack.setValue(baseModelResource);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callBack.setValue(Resource.complete());
                    }
                });
    }


    /**
     * Same flow as postDislikeAnswer, but against the like endpoint.
     */
    public void postLikeAnswer(QuestionAnswerListModel.AnswerListBean.VoBean answerModel, IHttpCallBack<Resource<BaseModel>> callBack) {
        LikeParamModel paramModel = new LikeParamModel();
        paramModel.setAnswerId(answerModel.getAnswerId());
        ServiceApi.basePostRequest("question/answer/like", paramModel, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {

                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        callBack.setValue(baseModelResource);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callBack.setValue(Resource.complete());
                    }
                });
    }


    /**
     * Forwards the answer detail response unchanged, then the complete marker; failures reach only
     * HttpObserver.
     */
    public void getAnswerDetail(AnswerDetailParamModel answerDetailParamModel, IHttpCallBack<Resource<AnswerDetailModel>> callBack) {
        ServiceApi.basePostRequest("question/answer/detail/v510", answerDetailParamModel, AnswerDetailModel.class)
                .subscribe(new HttpObserver<Resource<AnswerDetailModel>>() {
                    @Override
                    public void onNext(Resource<AnswerDetailModel> answerDetailModelResource) {
                        super.onNext(answerDetailModelResource);
                        callBack.setValue(answerDetailModelResource);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callBack.setValue(Resource.complete());
                    }
                });
    }

    /**
     * Posts a reply to an answer, sending replyId as the to-user id and mAtContent as the at list.
     * With a picture, the upload runs first and its non-empty address is set as the image before
     * the reply request is made, as in actionAnswer.
     */
    public void postReplay(String answerId, String replayContent, LocalMedia mCommentPic, List<String> mAtContent, String replyId, IHttpCallBack<Resource<ReplayCommentModel.ReplyListBean>> callBack) {
        final ReplayParamModel paramModel = new ReplayParamModel();
        paramModel.setAnswerId(answerId);
        paramModel.setContent(replayContent);
        paramModel.setAt(mAtContent);
        paramModel.setToUserId(replyId);
        Observable.just("").flatMap(new Function<String, ObservableSource<Resource<ReplayModel>>>() {
            @Override
            public ObservableSource<Resource<ReplayModel>> apply(String s) throws Exception {
                if (mCommentPic != null) {
                    return UploadResUtil.uploadPic(mCommentPic, "QNA", Config.oss_question_answer_img)
                            .flatMap(new Function<UploadMediaModel, Observable<Resource<ReplayModel>>>() {
                                @Override
                                public Observable<Resource<ReplayModel>> apply(UploadMediaModel uploadMediaModel) throws Exception {
                                    if (!TextUtils.isEmpty(uploadMediaModel.getPic())) {
                                        paramModel.setImage(uploadMediaModel.getPic());
                                    }
                                    return ServiceApi.basePostRequest("question/answer/reply/v510", paramModel, ReplayModel.class);
                                }
                            });
                }

                return ServiceApi.basePostRequest("question/answer/reply/v510", paramModel, ReplayModel.class);

            }
        }).subscribe(new HttpObserver<Resource<ReplayModel>>() {
            @Override
            public void onNext(Resource<ReplayModel> replayModelResource) {
                super.onNext(replayModelResource);
                // On success the callback receives what getReplyId returns from the response data,
                // not the whole ReplayModel. There is no onError override, so failures reach only
                // HttpObserver and no complete marker is sent.
                if (replayModelResource.status == Resource.Status.SUCCESS) {
                    callBack.setValue(Resource.success(replayModelResource.data.getReplyId()));
                } else {
                    callBack.setValue(Resource.clone(replayModelResource, null));
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callBack.setValue(Resource.complete());
            }
        });
    }


    /**
     * 上传发送的问题,这里先上传媒体资源然后再上传请求数据，如果上传的数据为空的话，直接请求数据
     *
     * @param mediaParamModel      上传媒体资源参数模型
     * @param paramModelmReleaseQuestion 发送问题参数模型
     */
    @SuppressLint("CheckResult")
    public void relaseQuestion(final UploadMediaParamModel mediaParamModel, final QuestionReleaseParamModel paramModelmReleaseQuestion
            , final IHttpCallBack<Resource<QuestionReleaseModel>> callBack) {
        Observable.just("")
                .flatMap(new Function<String, ObservableSource<Resource<QuestionReleaseModel>>>() {
                    @Override
                    public ObservableSource<Resource<QuestionReleaseModel>> apply(String s) throws Exception {
                        // A null mediaParamModel skips the upload, and the question is posted with
                        // whatever paramModelmReleaseQuestion already holds.
                        if (mediaParamModel != null) {
                            return UploadResUtil.uploadMedia(mediaParamModel)
                                    .flatMap(new Function<UploadMediaModel, ObservableSource<Resource<QuestionReleaseModel>>>() {
                                        @Override
                                        public ObservableSource<Resource<QuestionReleaseModel>> apply(UploadMediaModel uploadMediaModel) {
                                            // The uploaded picture addresses arrive as one string
                                            // that is split on commas into the images list; for
                                            // example "a.jpg,b.jpg" becomes two entries. An empty
                                            // pic leaves the images as the caller set them.
                                            if (!TextUtils.isEmpty(uploadMediaModel.getPic())) {
                                                String pic = uploadMediaModel.getPic();
                                                String[] pics = pic.split(",");
                                                ArrayList<String> images = new ArrayList<>(Arrays.asList(pics));
                                                paramModelmReleaseQuestion.setImages(images);
                                            }
                                            // Video and audio are overwritten with the upload
                                            // result in this branch, even when it holds nothing
                                            // for them.
                                            paramModelmReleaseQuestion.setVideo(uploadMediaModel.getVideo());
                                            paramModelmReleaseQuestion.setAudio(uploadMediaModel.getVoice());
                                            return ServiceApi.basePostRequest("question/post", paramModelmReleaseQuestion, QuestionReleaseModel.class);
                                        }
                                    });
                        }
                        return ServiceApi.basePostRequest("question/post", paramModelmReleaseQuestion, QuestionReleaseModel.class);
                    }
                })
                .subscribe(new HttpObserver<Resource<QuestionReleaseModel>>() {

                    // The server resource is forwarded unchanged, and this method sends no
                    // complete marker.
                    @Override
                    public void onNext(Resource<QuestionReleaseModel> questionReleaseModelResource) {
                        super.onNext(questionReleaseModelResource);
                        callBack.setValue(questionReleaseModelResource);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callBack.setValue(Resource.error(e.getMessage(), null, e));
                    }
                });
    }


    /**
     * Votes for one option and passes the response to the callback unchanged. There is no error or
     * completion handler, so a failure reaches only HttpObserver.
     */
    public void postVote(String optionId, IHttpCallBack<Resource<VoteModel>> callBack) {
        PostVoteParamModel paramModel = new PostVoteParamModel();
        paramModel.setOptionId(optionId);
        ServiceApi.basePostRequest("question/vote", paramModel, VoteModel.class)
                .subscribe(new HttpObserver<Resource<VoteModel>>() {
                    @Override
                    public void onNext(Resource<VoteModel> voteModelResource) {
                        super.onNext(voteModelResource);
                        callBack.setValue(voteModelResource);
                    }
                });
    }


    /**
     * Deletes an answer and, like deleteQuestion, pairs the server status with a locally built
     * model holding the requested answer id.
     */
    public void deleteAnswer(String answerId, IHttpCallBack<Resource<DeleteAnswerModel>> deleteAnswer) {
        DeleteAnswerParamModel paramModel = new DeleteAnswerParamModel();
        paramModel.setAnswerId(answerId);
        ServiceApi.basePostRequest("question/answer/delete", paramModel, DeleteAnswerModel.class)
                .subscribe(new HttpObserver<Resource<DeleteAnswerModel>>() {
                    @Override
                    public void onNext(Resource<DeleteAnswerModel> deleteAnswerModelResource) {
                        super.onNext(deleteAnswerModelResource);
                        DeleteAnswerModel deleteAnswerModel = new DeleteAnswerModel();
                        deleteAnswerModel.setAnswerId(answerId);
                        deleteAnswer.setValue(Resource.clone(deleteAnswerModelResource, deleteAnswerModel));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        deleteAnswer.setValue(Resource.error(e.getMessage(), null, e));
                    }
                });
    }


    public void deleteReply(String replyId, IHttpCallBack<Resource<DeleteReplyModel>> deleteReply) {
        DeleteReplyParamModel paramModel = new DeleteReplyParamModel();
        paramModel.setReplyId(replyId);
        // This response is parsed as DeleteAnswerModel, but the body is discarded and replaced by
        // a DeleteReplyModel carrying the requested reply id.
        ServiceApi.basePostRequest("question/answer/reply/delete", paramModel, DeleteAnswerModel.class)
                .subscribe(new HttpObserver<Resource<DeleteAnswerModel>>() {
                    @Override
                    public void onNext(Resource<DeleteAnswerModel> modelResource) {
                        super.onNext(modelResource);
                        DeleteReplyModel deleteReplyModel = new DeleteReplyModel();
                        deleteReplyModel.setReplyId(replyId);
                        deleteReply.setValue(Resource.clone(modelResource, deleteReplyModel));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        deleteReply.setValue(Resource.error(e.getMessage(), null, e));
                    }
                });
    }

    /**
     * Accepts an answer, sending only its id in a DeleteAnswerParamModel, and reports the outcome
     * through the default EventBus instead of a callback. Subscribers to AcceptAnswerEvent get the
     * question id and a Resource wrapping the accepted answer id.
     */
    public void acceptAnswer(final String qusetionId, final String answerId) {
        DeleteAnswerParamModel paramModel = new DeleteAnswerParamModel();
        paramModel.setAnswerId(answerId);
        ServiceApi.basePostRequest("question/answer/accept", paramModel, AcceptAnswerModel.class)
                .subscribe(new HttpObserver<Resource<AcceptAnswerModel>>() {
                    @Override
                    public void onNext(Resource<AcceptAnswerModel> model) {
                        super.onNext(model);
                        AcceptAnswerModel acceptAnswerModel = new AcceptAnswerModel();
                        acceptAnswerModel.setAnswerId(answerId);
                        AcceptAnswerEvent acceptAnswerEvent = new AcceptAnswerEvent();
                        acceptAnswerEvent.setQuestionId(qusetionId);
                        acceptAnswerEvent.setRes(Resource.clone(model, acceptAnswerModel));
                        EventBus.getDefault().post(acceptAnswerEvent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the event carries only the error Resource; its question id is
                        // left unset.
                        AcceptAnswerEvent acceptAnswerEvent = new AcceptAnswerEvent();
                        acceptAnswerEvent.setRes(Resource.error(e.getMessage(), null, e));
                        EventBus.getDefault().post(acceptAnswerEvent);
                    }
                });
    }
}
