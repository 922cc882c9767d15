/*
 * Talks to the question and answer server endpoints and hands the results to the UI layer. Each
 * static method fills a parameter model, posts it through ServiceApi as an RxJava Observable and
 * subscribes with an HttpObserver. Results go to the MutableLiveData the caller passes in, to one
 * of the shared static LiveData fields, or out as an EventBus event. Posting an answer, a reply or
 * a question may first upload a picture or media file and then send the returned address in the
 * same chain. Several methods send a Resource.complete() after the data value, so observers can
 * get two values per request.
 */
package com.callarix.keji.question.repository;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.QuestionCollectEvent;
import com.callarix.keji.event.QuestionCollectParamModel;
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
import com.callarix.keji.question.repository.paramModel.ReplayListParamModel;
import com.callarix.keji.question.repository.paramModel.ReplayParamModel;
import com.callarix.keji.question.utils.QuestionTypeUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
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

/**
 * Holds no instance state, and every member is static. The only shared state is the four LiveData
 * fields, which any screen can observe to learn of answers posted or deleted and replies deleted
 * elsewhere.
 */
public class QuestionRepository {

    /**
     * Set by actionAnswer, only on a successful post, with the same parameter model that was sent,
     * so observers get the content of the new answer and not the server reply.
     */
    public static MutableLiveData<ActionAnswerParamModel> postAnswer = new MutableLiveData<>();
    public static MutableLiveData<QuestionAnswerListModel.AnswerListBean.VoBean> updataAnswer = new MutableLiveData<>();
    /**
     * Written by deleteAnswer for every result, success or failure. Because it is shared, each
     * successful result carries the answer id so an observer can tell which item to drop.
     */
    public static MutableLiveData<Resource<DeleteAnswerModel>> deleteAnswer = new MutableLiveData<>();
    /**
     * Written by deleteReply in the same way as deleteAnswer, with the reply id attached to each
     * non-error result.
     */
    public static MutableLiveData<Resource<DeleteReplyModel>> deleteReply = new MutableLiveData<>();


    public static MutableLiveData<ActionAnswerParamModel> getPostAnswer() {
        return postAnswer;
    }

    public static MutableLiveData<QuestionAnswerListModel.AnswerListBean.VoBean> getUpdataAnswer() {
        return updataAnswer;
    }

    public static MutableLiveData<Resource<DeleteAnswerModel>> getDeleteAnswer() {
        return deleteAnswer;
    }

    public static MutableLiveData<Resource<DeleteReplyModel>> getDeleteReply() {
        return deleteReply;
    }

    public static void getCollectList(BaseParamModel paramModel, MutableLiveData<Resource<List<QuestionListModel>>> callBack) {
        // Decoded as QuestionDataListModel, then reshaped into the flat list the question list
        // adapter uses. The map runs on an io thread and results return on the main thread, as
        // setValue requires.
        ServiceApi.basePostRequest("system/collect/list/v510", paramModel, QuestionDataListModel.class)
                .observeOn(Schedulers.io())
                .map(new Function<Resource<QuestionDataListModel>, Resource<List<QuestionListModel>>>() {
                    @Override
                    public Resource<List<QuestionListModel>> apply(Resource<QuestionDataListModel> questionDataListModelResource) throws Exception {


                        // A response that is not SUCCESS, or that has no data or no collect list,
                        // is passed on through Resource.clone with null data instead of an empty
                        // list.
                        if (questionDataListModelResource.status == Resource.Status.SUCCESS && questionDataListModelResource.data != null
                                && questionDataListModelResource.data.getCollectList() != null) {

                            List<QuestionListModel> list = new ArrayList<>();


                            for (int i = 0;i<questionDataListModelResource.data.getCollectList().size();i++){
                                //ITEM为1  就是问题

                                if (questionDataListModelResource.data.getCollectList().get(i).getItem() == 1){
                                    // Only entries whose item is 1 reach this point, so entries of
                                    // any other kind are dropped from the result. The returned
                                    // list can be shorter than the collect list, or empty.
                                    QuestionDataListModel.QuestionListBean.VoBean mQuestionBean = questionDataListModelResource.data.getCollectList().get(i).getVo();
                                    QuestionListModel questionListModel = new QuestionListModel();
                                    questionListModel.setQuestionBean(mQuestionBean);

                                    if (questionDataListModelResource.data.getCollectList().get(i).getItem() == 1) {
                                        // The branches are tried in order and the first match
                                        // wins: vote, then video, then images with or without a
                                        // best answer, then audio, then plain text. For example, a
                                        // question with no vote, an empty video string, a non-null
                                        // images value and no best answer becomes
                                        // QUESTION_IMG_NO_ANSWER. Audio is only checked when
                                        // images is null, so a question with both images and audio
                                        // counts as an image question.
                                        if (mQuestionBean.getVoteVo() != null) {
                                            questionListModel.type = QuestionListModel.QUESTION_VOTE;
                                        } else if (!TextUtils.isEmpty(mQuestionBean.getVideo())) {
                                            questionListModel.type = QuestionListModel.QUESTION_VIDEO;
                                        } else if (mQuestionBean.getImages() != null && mQuestionBean.getBestAnswer() != null) {
                                            questionListModel.type = QuestionListModel.QUESTION_IMG_HAS_ANSWER;
                                        } else if (mQuestionBean.getImages() != null && mQuestionBean.getBestAnswer() == null) {
                                            questionListModel.type = QuestionListModel.QUESTION_IMG_NO_ANSWER;
                                        } else if (!TextUtils.isEmpty(mQuestionBean.getAudio())) {
                                            questionListModel.type = QuestionListModel.QUESTION_VOICE;
                                        } else {
                                            questionListModel.type = QuestionListModel.QUESTION_MSG;
                                        }
                                        questionListModel.totalType = 1;
                                    }
                                    list.add(questionListModel);
                                }
                            }


                            // The list is wrapped in a new success Resource, so any message on the
                            // server Resource is not carried over.
                            return Resource.success(list);
                        } else {

                            return Resource.clone(questionDataListModelResource, null);
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Resource<List<QuestionListModel>>>() {
                    @Override
                    public void onNext(Resource<List<QuestionListModel>> listResource) {
                        super.onNext(listResource);
                        callBack.setValue(listResource);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only HttpObserver handles an error here. callBack gets no error value,
                        // so observers of this method see neither data nor a complete marker after
                        // a failure.
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Sent after the data value so observers can, for example, stop a loading
                        // indicator. Observers must be ready to see a complete Resource with no
                        // list in it.
                        callBack.setValue(Resource.complete());
                    }
                });
    }

    public static void getQuestionList(BaseParamModel paramModel, MutableLiveData<Resource<List<QuestionListModel>>> callBack) {
        // Asks for the raw response string, because QuestionTypeUtils.toModel does the parsing and
        // sorts out the item types itself.
        ServiceApi.stringPostRequest("question/list/v510", paramModel)
                .observeOn(Schedulers.io())
                .map(new Function<String, Resource<List<QuestionListModel>>>() {
                    @Override
                    public Resource<List<QuestionListModel>> apply(String result) throws Exception {
                        // Any exception thrown while parsing inside map ends the stream through
                        // onError instead of onNext, following RxJava's rules.
                        return Resource.success(QuestionTypeUtils.toModel(result));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Resource<List<QuestionListModel>>>() {
                    @Override
                    public void onNext(Resource<List<QuestionListModel>> listResource) {
                        super.onNext(listResource);
                        callBack.setValue(listResource);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The error Resource has an empty message and carries the throwable, so
                        // observers that need details must read it from there.
                        callBack.setValue(Resource.error("", null, t));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callBack.setValue(Resource.complete());
                    }
                });

    }

    public static void getBannerData(MutableLiveData<Resource<HomeBannerModel>> callBack) {
        // Sends an empty BaseParamModel, so only the shared base fields go with the request.
        // Results are posted with postValue, which LiveData allows from any thread.
        ServiceApi.basePostRequest("question/banner/v511", new BaseParamModel(), HomeBannerModel.class)
                .subscribe(new HttpObserver<Resource<HomeBannerModel>>() {
                    @Override
                    public void onNext(Resource<HomeBannerModel> homeBannerModelResource) {
                        super.onNext(homeBannerModelResource);
                        if (homeBannerModelResource.status == Resource.Status.SUCCESS) {
                            try {
                                callBack.postValue(Resource.success(homeBannerModelResource.data));
                            }catch (Exception e){

                            }
                        } else {
                            // A failed response is handed on with its status kept and its data
                            // cleared. No complete marker follows, because onComplete is not
                            // overridden.
                            callBack.postValue(Resource.clone(homeBannerModelResource, null));
                        }
                    }
                });
    }

    /**
     * Overload for the home list. It packs the location and page number into a
     * QuestionListParamModel and delegates to the BaseParamModel version, so both paths share the
     * same parsing and callbacks.
     */
    public static void getQuestionList(String latitude, String longitude, String locationCode, int pageNum, MutableLiveData<Resource<List<QuestionListModel>>> data) {
        QuestionListParamModel paramModel = new QuestionListParamModel();
        paramModel.setLongitude(longitude);
        paramModel.setLatitude(latitude);
        paramModel.setLocationCode(locationCode);
        paramModel.setPageNum(pageNum);
        getQuestionList(paramModel, data);
    }

    public static void getQuestionDetail(String questionId, String latitude, String longitude, String locationCode, MutableLiveData<Resource<QuestionDataListModel.QuestionListBean.VoBean>> callBack) {
        QuestionDetailParamModel paramModel = new QuestionDetailParamModel();
        paramModel.setQuestionId(questionId);
        paramModel.setLatitude(latitude);
        paramModel.setLongitude(longitude);
        paramModel.setLocationCode(locationCode);
        // On success, only the inner question item is unwrapped, through
        // data.getQuestion().getVo(). The wrapper models are not passed on.
        ServiceApi.basePostRequest("question/detail/v510", paramModel, QuestionDetailModel.class)
                .subscribe(new HttpObserver<Resource<QuestionDetailModel>>() {
                    @Override
                    public void onNext(Resource<QuestionDetailModel> questionDetailModelResource) {
                        super.onNext(questionDetailModelResource);
                        if (questionDetailModelResource.status == Resource.Status.SUCCESS) {
                            // Assumes a successful response always has data with a question in it,
                            // because the getters are chained with no null check.
                            callBack.postValue(Resource.success(questionDetailModelResource.data.getQuestion().getVo()));
                        } else {
                            callBack.postValue(Resource.clone(questionDetailModelResource, null));
                        }
                    }
                });
    }

    public static void getAnswerList(String questionId, int pageNum, int type, MutableLiveData<Resource<QuestionAnswerListModel>> callBack) {
        QuestionAnswerListParamModel paramModel = new QuestionAnswerListParamModel();
        paramModel.setQuestionId(questionId);
        paramModel.setPageNum(pageNum);
        paramModel.setType(type);
        // The Resource is passed through unchanged and then followed by a complete marker. The
        // type argument is sent as it is, and its meaning is set by the server.
        ServiceApi.basePostRequest("question/answer/list/v510", paramModel, QuestionAnswerListModel.class)
                .subscribe(new HttpObserver<Resource<QuestionAnswerListModel>>() {
                    @Override
                    public void onNext(Resource<QuestionAnswerListModel> questionAnswerListModelResource) {
                        super.onNext(questionAnswerListModelResource);
                        callBack.setValue(questionAnswerListModelResource);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callBack.setValue(Resource.complete());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void actionAnswer(ActionAnswerParamModel paramModel, LocalMedia mCommentPic, MutableLiveData<Resource<PostAnswerModel>> callBack) {


        // Observable.just("") starts the chain so the choice between uploading first and posting
        // directly is made inside flatMap, when the chain is subscribed. Both branches return the
        // same Resource type, so a single observer handles both.
        Observable.just("").flatMap(new Function<String, ObservableSource<Resource<PostAnswerModel>>>() {
            @Override
            public ObservableSource<Resource<PostAnswerModel>> apply(String s) throws Exception {
                if (mCommentPic != null) {
                    // The picture is uploaded first. Its address is written onto paramModel before
                    // the post, so the answer request goes out only after the upload emits.
                    return UploadResUtil.uploadPic(mCommentPic, "QNA", Config.oss_question_answer_img)
                            .flatMap(new Function<UploadMediaModel, Observable<Resource<PostAnswerModel>>>() {
                                @Override
                                public Observable<Resource<PostAnswerModel>> apply(UploadMediaModel mUploadMediaModel) throws Exception {
                                    // If the upload returns an empty address, the answer is still
                                    // posted, just without an image.
                                    if (!TextUtils.isEmpty(mUploadMediaModel.getPic())) {
                                        paramModel.setImage(mUploadMediaModel.getPic());
                                    }
                                    return ServiceApi.basePostRequest("question/answer/post", paramModel, PostAnswerModel.class);
                                }
                            });
                } else {
                    return ServiceApi.basePostRequest("question/answer/post", paramModel, PostAnswerModel.class);

                }
            }
        })
                .subscribe(new HttpObserver<Resource<PostAnswerModel>>() {
                    @Override
                    public void onNext(Resource<PostAnswerModel> postAnswerModelResource) {
                        super.onNext(postAnswerModelResource);
                        if (postAnswerModelResource.status == Resource.Status.SUCCESS) {
                            callBack.setValue(postAnswerModelResource);
                            // Shares the posted parameters, not the server reply, through the
                            // static postAnswer field so that other screens can refresh. This only
                            // happens after a SUCCESS status.
                            QuestionRepository.postAnswer.setValue(paramModel);
                        } else {
                            callBack.setValue(Resource.clone(postAnswerModelResource, null));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Replaces the error with a fixed message and no throwable, so observers
                        // cannot see the cause of the failure.
                        callBack.setValue(Resource.error("请求失败", null, null));

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callBack.setValue(Resource.complete());
                    }
                });
    }

    public static void postDislikeAnswer(QuestionAnswerListModel.AnswerListBean.VoBean mVoBean, MutableLiveData<Resource<BaseModel>> callBack) {
        LikeParamModel paramModel = new LikeParamModel();
        // Only the answer id is read from the list item. The item itself is not changed, so any
        // like count shown must be updated by the caller.
        paramModel.setAnswerId(mVoBean.getAnswerId());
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
     * Same flow as postDislikeAnswer, with the result passed through and then followed by a
     * complete marker. The two differ only in the endpoint.
     */
    public static void postLikeAnswer(QuestionAnswerListModel.AnswerListBean.VoBean mVoBean, MutableLiveData<Resource<BaseModel>> callBack) {
        LikeParamModel paramModel = new LikeParamModel();
        paramModel.setAnswerId(mVoBean.getAnswerId());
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

    public static void getAnswerDetail(AnswerDetailParamModel paramModel, MutableLiveData<Resource<AnswerDetailModel>> callBack) {
        // Pass-through request. The parameter model is filled entirely by the caller, and the
        // Resource is forwarded as is, followed by a complete marker.
        ServiceApi.basePostRequest("question/answer/detail/v510", paramModel, AnswerDetailModel.class)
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

    public static void getReplayList(ReplayListParamModel paramModel, MutableLiveData<Resource<ReplayCommentModel>> callBack) {
        // Loads a page of replies for an answer. The paging and answer fields come from the
        // caller's ReplayListParamModel.
        ServiceApi.basePostRequest("question/answer/reply/list/v510", paramModel, ReplayCommentModel.class)
                .subscribe(new HttpObserver<Resource<ReplayCommentModel>>() {
                    @Override
                    public void onNext(Resource<ReplayCommentModel> replayCommentModelResource) {
                        super.onNext(replayCommentModelResource);
                        callBack.setValue(replayCommentModelResource);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callBack.setValue(Resource.complete());
                    }
                });
    }

    /**
     * The toString parameter is the reply text, and at is the list of mentioned users. Like
     * actionAnswer, it uploads the optional picture before posting.
     */
    public static void postReplay(String answerId, String toString, LocalMedia mCommentPic, List<String> at,String toUserId, MutableLiveData<Resource<ReplayCommentModel.ReplyListBean>> callBack) {
        ReplayParamModel paramModel = new ReplayParamModel();
        paramModel.setAnswerId(answerId);
        paramModel.setContent(toString);
        paramModel.setAt(at);
        paramModel.setToUserId(toUserId);

        Observable.just("").flatMap(new Function<String, ObservableSource<Resource<ReplayModel>>>() {
            @Override
            public ObservableSource<Resource<ReplayModel>> apply(String s) throws Exception {
                if (mCommentPic != null) {
                    return UploadResUtil.uploadPic(mCommentPic, "QNA", Config.oss_question_answer_img)
                            .flatMap(new Function<UploadMediaModel, Observable<Resource<ReplayModel>>>() {
                                @Override
                                public Observable<Resource<ReplayModel>> apply(UploadMediaModel mUploadMediaModel) throws Exception {
                                    if (!TextUtils.isEmpty(mUploadMediaModel.getPic())) {
                                        // The image is set only when the upload returns a
                                        // non-empty address, otherwise the reply goes out as text
                                        // only.
                                        paramModel.setImage(mUploadMediaModel.getPic());
                                    }
                                    return ServiceApi.basePostRequest("question/answer/reply/v510", paramModel, ReplayModel.class);
                                }
                            });
                } else {
                    return ServiceApi.basePostRequest("question/answer/reply/v510", paramModel, ReplayModel.class);
                }
            }
        })
                .subscribe(new HttpObserver<Resource<ReplayModel>>() {
                    @Override
                    public void onNext(Resource<ReplayModel> replayModelResource) {
                        super.onNext(replayModelResource);
                        if (replayModelResource.status == Resource.Status.SUCCESS) {
                            // On success, observers get whatever getReplyId returns, typed as a
                            // ReplyListBean, and not the whole ReplayModel.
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

    @SuppressLint("CheckResult")
    public static void relaseQuestion(UploadMediaParamModel mediaParamModel, QuestionReleaseParamModel paramModelmReleaseQuestion, MutableLiveData<Resource<QuestionReleaseModel>> callBack) {


        Observable.just("").flatMap(new Function<String, ObservableSource<Resource<QuestionReleaseModel>>>() {
            @Override
            public ObservableSource<Resource<QuestionReleaseModel>> apply(String s) throws Exception {
                // A null mediaParamModel means a question with text only. Otherwise uploadMedia
                // runs first and its results fill the release model before question/post is
                // called.
                if (mediaParamModel != null) {
                    return UploadResUtil.uploadMedia(mediaParamModel)
                            .flatMap(new Function<UploadMediaModel, ObservableSource<Resource<QuestionReleaseModel>>>() {
                                @Override
                                public ObservableSource<Resource<QuestionReleaseModel>> apply(UploadMediaModel uploadMediaModel) {
                                    if (!TextUtils.isEmpty(uploadMediaModel.getPic())) {
                                        // The upload returns the picture addresses as one
                                        // comma-separated string, which is split into a list. For
                                        // example "a.jpg,b.jpg" becomes ["a.jpg", "b.jpg"]. The
                                        // result of Arrays.asList is a fixed-size view, so it is
                                        // copied into an ArrayList.
                                        String[] arr = uploadMediaModel.getPic().split(",");
                                        ArrayList<String> list = new ArrayList(Arrays.asList(arr));
                                        paramModelmReleaseQuestion.setImages(list);
                                    }
                                    // Video and audio are copied on every upload, even when they
                                    // are null, so any value already set on the release model is
                                    // overwritten.
                                    paramModelmReleaseQuestion.setVideo(uploadMediaModel.getVideo());
                                    paramModelmReleaseQuestion.setAudio(uploadMediaModel.getVoice());

                                    return ServiceApi.basePostRequest("question/post", paramModelmReleaseQuestion, QuestionReleaseModel.class);

                                }
                            });
                } else {
                    return ServiceApi.basePostRequest("question/post", paramModelmReleaseQuestion, QuestionReleaseModel.class);
                }
            }
        })
                .subscribe(new HttpObserver<Resource<QuestionReleaseModel>>() {
                    @Override
                    public void onNext(Resource<QuestionReleaseModel> questionReleaseModelResource) {
                        super.onNext(questionReleaseModelResource);
                        // There is no onComplete override, so observers of relaseQuestion get only
                        // the data value or the error and never a complete marker.
                        callBack.setValue(questionReleaseModelResource);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callBack.setValue(Resource.error(t.getMessage(), null, t));
                    }
                });
    }

    public static void postVote(String optionId, MutableLiveData<Resource<VoteModel>> callBack) {
        PostVoteParamModel paramModel = new PostVoteParamModel();
        // Sends only the chosen option id. The Resource is forwarded unchanged, and no error or
        // complete value is sent to callBack.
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

    public static void deleteQuestion(String questionId, MutableLiveData<Resource<DeleteQuestionModel>> callBack) {
        DeleteQuestionParamModel paramModel = new DeleteQuestionParamModel();
        paramModel.setQuestionId(questionId);
        // The reply is read as a plain BaseModel. A DeleteQuestionModel holding the requested id
        // is attached so observers know which question the result belongs to.
        ServiceApi.basePostRequest("question/delete", paramModel, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        DeleteQuestionModel model = new DeleteQuestionModel();
                        model.setQuestionId(questionId);
                        // The id is attached whatever the status, so a failed delete also carries
                        // the question id.
                        callBack.setValue(Resource.clone(baseModelResource, model));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        callBack.setValue(Resource.error(t.getMessage(), null, t));
                    }
                });
    }


    public static void collectQuestion(String questionId) {
        QuestionCollectParamModel questionCollectParamModel = new QuestionCollectParamModel();
        // Type 1 marks the collected item as a question, as the collect list does when it reads
        // item 1. There is no callback: a successful collect only publishes QuestionCollectEvent
        // on the default EventBus.
        questionCollectParamModel.setType(1);
        questionCollectParamModel.setItemId(questionId);

        ServiceApi.basePostRequest("system/collect/collect", questionCollectParamModel, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> questionCollectModelResource) {
                        super.onNext(questionCollectModelResource);
                        // A non-success response produces no event and no other signal from this
                        // method.
                        if (questionCollectModelResource.status == Resource.Status.SUCCESS) {
                            QuestionCollectEvent event = new QuestionCollectEvent();
                            event.setQuestionId(questionId);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    public static void deleteAnswer(String answerId) {
        DeleteAnswerParamModel paramModel = new DeleteAnswerParamModel();
        paramModel.setAnswerId(answerId);
        // Results go to the shared static deleteAnswer LiveData rather than to a caller's
        // callback, so every screen that observes it hears about the deletion.
        ServiceApi.basePostRequest("question/answer/delete", paramModel, DeleteAnswerModel.class)
                .subscribe(new HttpObserver<Resource<DeleteAnswerModel>>() {
                    @Override
                    public void onNext(Resource<DeleteAnswerModel> deleteAnswerModelResource) {
                        super.onNext(deleteAnswerModelResource);
                        DeleteAnswerModel model = new DeleteAnswerModel();
                        model.setAnswerId(answerId);
                        // The server's DeleteAnswerModel is replaced by a new one that holds only
                        // the requested answer id. Data returned by the server is dropped.
                        deleteAnswer.setValue(Resource.clone(deleteAnswerModelResource, model));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        deleteAnswer.setValue(Resource.error(t.getMessage(), null, t));
                    }
                });
    }

    public static void deleteReply(String replyId) {
        DeleteReplyParamModel paramModel = new DeleteReplyParamModel();
        paramModel.setReplyId(replyId);
        // The response is decoded as DeleteAnswerModel, but what is published is a
        // DeleteReplyModel holding the requested reply id, sent on the shared deleteReply field.
        ServiceApi.basePostRequest("question/answer/reply/delete", paramModel, DeleteAnswerModel.class)
                .subscribe(new HttpObserver<Resource<DeleteAnswerModel>>() {
                    @Override
                    public void onNext(Resource<DeleteAnswerModel> deleteReplyResource) {
                        super.onNext(deleteReplyResource);
                        DeleteReplyModel model = new DeleteReplyModel();
                        model.setReplyId(replyId);
                        deleteReply.setValue(Resource.clone(deleteReplyResource, model));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        deleteReply.setValue(Resource.error(t.getMessage(), null, t));
                    }
                });
    }

    public static void acceptAnswer(String questionId, String answerId) {

        // Reuses DeleteAnswerParamModel, so only the answer id is sent. The question id never goes
        // to the server and only tags the outgoing event.
        DeleteAnswerParamModel paramModel = new DeleteAnswerParamModel();
        paramModel.setAnswerId(answerId);
        ServiceApi.basePostRequest("question/answer/accept", paramModel, AcceptAnswerModel.class)
                .subscribe(new HttpObserver<Resource<AcceptAnswerModel>>() {
                    @Override
                    public void onNext(Resource<AcceptAnswerModel> acceptAnswerModelResource) {
                        super.onNext(acceptAnswerModelResource);

                        // Results are published as AcceptAnswerEvent on the default EventBus, with
                        // the requested answer id attached to the cloned Resource whatever the
                        // status.
                        AcceptAnswerModel model = new AcceptAnswerModel();
                        model.setAnswerId(answerId);
                        AcceptAnswerEvent event = new AcceptAnswerEvent();
                        event.setQuestionId(questionId);
                        event.setRes(Resource.clone(acceptAnswerModelResource, model));
                        EventBus.getDefault().post(event);


                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // The error event leaves the question id unset, so subscribers that filter
                        // by question will not match this event.
                        AcceptAnswerEvent event = new AcceptAnswerEvent();
                        event.setRes(Resource.error(t.getMessage(), null, t));
                        EventBus.getDefault().post(event);
                    }
                });
    }

}
