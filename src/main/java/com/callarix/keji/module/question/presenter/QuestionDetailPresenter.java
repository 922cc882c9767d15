/*
 * Presenter for a question detail screen that sends each server request through ServiceApi and
 * passes results back to an activity or a fragment, depending on which constructor built it. Every
 * request stores its Disposable in one shared list, and onDestroy disposes all of them. Comment
 * paging uses a page counter: refreshComment resets it, loadmoreComment advances it, and a failed
 * load rolls it back. Mentions collected through addAtModel are matched against the comment text
 * in submitComment. That method can first upload an image to OSS with a temporary token before it
 * posts the answer. Follow results go out over EventBus instead of to a view.
 */
package com.callarix.keji.module.question.presenter;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.DelNotifyMsgEvent;
import com.callarix.keji.event.FollowEvent;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.CollectQuestionModel;
import com.callarix.keji.model.CollectionParamModel;
import com.callarix.keji.model.DelStoryCommentParamModel;
import com.callarix.keji.model.FollowModel;
import com.callarix.keji.model.FollowParamModel;
import com.callarix.keji.model.LikeModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.QuestionAnswerInfoModel;
import com.callarix.keji.model.QuestionLikeAnswerParamModel;
import com.callarix.keji.model.QuestionLikeModel;
import com.callarix.keji.model.QuestionLikeParamsModel;
import com.callarix.keji.model.QuestionParamModel;
import com.callarix.keji.model.ReviewInsertParamModel;
import com.callarix.keji.model.ReviewInsrtModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.model.SingleQuestionModel;
import com.callarix.keji.model.StoryReadModel;
import com.callarix.keji.model.VoteModel;
import com.callarix.keji.model.VoteParamModel;
import com.callarix.keji.module.question.view.QeustionDetailsFragment;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each constructor sets only one of mActivity and mView. Activity-bound methods (getBean,
 * submitComment, likeQuestion, collectQuestion, delQuestion, actionVote) need a presenter built
 * from the activity. Fragment-bound ones (loadmoreRead, loadmoreComment, loadmoreZen, likeComment,
 * acceptAnswer, deleteComment) need one built from the fragment.
 */
public class QuestionDetailPresenter extends BasePresenter {
    private QuestionDetailActivity mActivity;
    private QeustionDetailsFragment mView;

    private String mQuestionId;
    /**
     * Each request adds its subscription here in onSubscribe. Entries are not removed when a
     * request finishes, so onDestroy disposes finished and running requests alike.
     */
    private List<Disposable> mDisposables;
    /**
     * Mentions the user has picked, in the order they were added; duplicates are kept. The list is
     * read twice by submitComment, once to build the request and once to build the success string,
     * and is cleared only after a successful submit.
     */
    private ArrayList<AtMenberEvent> mAtModels = new ArrayList<>();
    /**
     * Last comment page that was requested. 0 means nothing is loaded yet, so after refreshComment
     * the first request asks for page 1.
     */
    private int mCommentPage;

    public QuestionDetailPresenter(QeustionDetailsFragment view, String questionId) {
        mView = view;
        mQuestionId = questionId;
        mDisposables = new ArrayList<>();
    }

    public QuestionDetailPresenter(QuestionDetailActivity activity, String questionId) {
        mActivity = activity;
        mQuestionId = questionId;
        mDisposables = new ArrayList<>();
    }

    public void getBean() {
        QuestionParamModel paramModel = new QuestionParamModel();
        paramModel.setQuestionId(mQuestionId);
        // The coordinates are turned into strings with + "", so the request carries whatever
        // numbers AmapUtil currently holds.
        LocationBean locationBean = AmapUtil.getLocation();
        paramModel.setLatitude(locationBean.getLat() + "");
        paramModel.setLongitude(locationBean.getLon() + "");
        ServiceApi.questionQid(paramModel, SingleQuestionModel.class)
                .subscribe(new HttpObserver<SingleQuestionModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(SingleQuestionModel result) {
                        super.onNext(result);
                        // Exceptions while reading the nested data, or in setBean itself, are
                        // swallowed, so a malformed response leaves the activity without any
                        // callback.
                        try {
                            mActivity.setBean(result.getData().getQuestionView());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure whose message is exactly "DELETE_NOTIFY_MSG" also broadcasts a
                        // DelNotifyMsgEvent tagged with the activity's class name, so subscribers
                        // can tell which screen sent it. setBean(null) below then reports the
                        // failure whatever the message was.
                        if ("DELETE_NOTIFY_MSG".equals(e.getMessage())) {
                            DelNotifyMsgEvent event = new DelNotifyMsgEvent();
                            event.tag = QuestionDetailActivity.class.getName();
                            EventBus.getDefault().post(event);
                        }
                        mActivity.setBean(null);
                    }
                });
    }

    /**
     * 加载更多阅读记录
     */
    public void loadmoreRead(final String recentId) {
        // recentId is the paging cursor sent to the server. Results go to the same fragment method
        // that loadmoreZen uses, so the fragment receives both lists through one entry point.
        QuestionParamModel paramModel = new QuestionParamModel();
        paramModel.setQuestionId(mQuestionId);
        paramModel.setRecentId(recentId);
        ServiceApi.questionReadRecord(paramModel, StoryReadModel.class)
                .subscribe(new HttpObserver<StoryReadModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(StoryReadModel result) {
                        super.onNext(result);
                        try {
                            mView.loadmoreReadAndZan(result.getData().getList());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void refreshComment() {
        // Set to 0 rather than 1 because loadmoreComment increments before it builds the request.
        mCommentPage = 0;
        loadmoreComment();
    }

    public void loadmoreComment() {
        // The counter advances before the request is sent, so two quick calls ask for consecutive
        // pages without waiting for each other.
        mCommentPage++;

        QuestionParamModel paramModel = new QuestionParamModel();
        paramModel.setQuestionId(mQuestionId);
        paramModel.setPageNum(mCommentPage + "");
        // The page is captured so the error handler can tell whether the counter has moved since
        // this request started.
        final int page = mCommentPage;
        ServiceApi.questionComment(paramModel, QuestionAnswerInfoModel.class)
                .subscribe(new HttpObserver<QuestionAnswerInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuestionAnswerInfoModel result) {
                        super.onNext(result);
                        try {
                            mView.loadmoreComment(result.getData().getAnswerList());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The counter is rolled back only if no later call has changed it.
                        // Example: page 2 fails while the counter is still 2, so it drops to 1 and
                        // the next load retries page 2. If refreshComment ran meanwhile, the
                        // counter is 1 while the captured page is 2, so the refreshed position is
                        // kept.
                        if (mCommentPage == page) {
                            mCommentPage--;
                        }
                    }
                });
    }

    /**
     * 赞了本问题的用户列表
     */
    public void loadmoreZen(String recentId) {
        // Works like loadmoreRead but uses the like-record endpoint, with recentId as the cursor.
        QuestionParamModel paramModel = new QuestionParamModel();
        paramModel.setQuestionId(mQuestionId);
        paramModel.setRecentId(recentId);
        ServiceApi.questionLikeRecord(paramModel, StoryReadModel.class)
                .subscribe(new HttpObserver<StoryReadModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(StoryReadModel result) {
                        super.onNext(result);
                        try {
                            mView.loadmoreReadAndZan(result.getData().getList());
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 评论点赞
     */
    public void likeComment(final String answerId,final boolean currentIsLike) {
        // The server call takes only the answer id. currentIsLike is held just so the error
        // callback can hand the fragment the state to restore.
        QuestionLikeAnswerParamModel model = new QuestionLikeAnswerParamModel();
        model.setAnswerId(answerId);
        ServiceApi.answerLike(model, LikeModel.class)
                .subscribe(new HttpObserver<LikeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(LikeModel result) {
                        super.onNext(result);
                        mView.likeCommentSuccessReturn(answerId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.likeCommentErrorReturn(answerId,currentIsLike);
                    }
                });
    }

    /**
     * 关注/取消关注
     */
    public void follow(final String code, final boolean isFollow) {
        FollowParamModel paramModel = new FollowParamModel();
        paramModel.setCode(code);
        // Only the code goes to the server. The isFollow argument is used only as the fallback
        // value in the error event.
        ServiceApi.follow(paramModel, FollowModel.class)
                .subscribe(new HttpObserver<FollowModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(FollowModel result) {
                        super.onNext(result);
                        // The follow state comes from the server's reply, not from the argument,
                        // so subscribers see what the server actually recorded.
                        FollowEvent event = new FollowEvent();
                        event.setCode(code);
                        event.setFollow(result.getData().isIsFollow());
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure an event is still posted, carrying the caller's isFollow, so
                        // listeners get exactly one FollowEvent per call either way.
                        FollowEvent event = new FollowEvent();
                        event.setCode(code);
                        event.setFollow(isFollow);
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * 采纳
     */
    public void acceptAnswer(final String answerId) {
        ReviewInsertParamModel model = new ReviewInsertParamModel();
        model.setAnswerId(answerId);
        ServiceApi.acceptAnswer(model, BaseModel.class)
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        super.onNext(result);
                        mView.acceptAnswerResult(answerId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // null tells the fragment that accepting failed; on success the accepted
                        // answer id is passed.
                        mView.acceptAnswerResult(null);
                    }
                });
    }

    /**
     * 发表评论
     */
    public void submitComment(final String content, final String commentId, final LocalMedia commentPic) {
        // 找到at的code
        String atCodes = "";
        // A mention counts only if the text contains "@", the username and a trailing space.
        // Example: mentions amy/7 and bo/9 with content "hi @amy " give atCodes "7,".
        for (AtMenberEvent event : mAtModels) {
            if (content.contains("@" + event.username + " ")) {
                atCodes += event.code + ",";
            }
        }

        // This strips the trailing comma, so "7," becomes "7". With no matched mentions the value
        // is the empty string.
        final String finalAtCode = !TextUtils.isEmpty(atCodes) ? atCodes.substring(0, atCodes.length() - 1) : "";
        // Starting from a dummy item moves the with-image or without-image choice inside the Rx
        // chain. Both paths then share one subscriber, and any exception thrown while building the
        // request reaches onError.
        Observable.just("")
                .flatMap(new Function<String, Observable<ReviewInsrtModel>>() {
                    @Override
                    public Observable<ReviewInsrtModel> apply(String s) throws Exception {
                        // 有图片的情况
                        if (commentPic != null) {
                            // 先获取阿里token
                            return ServiceApi.getStsToken(new BaseParamModel(), SecurityTokeModel.class)
                                    // 上传图片
                                    .flatMap(new Function<SecurityTokeModel, ObservableSource<ReviewInsrtModel>>() {
                                        @Override
                                        public ObservableSource<ReviewInsrtModel> apply(SecurityTokeModel securityTokeModel) throws Exception {
                                            // The OSS client is set up from the temporary
                                            // credentials in this response before any upload is
                                            // tried.
                                            OSSUploadUtils.init(securityTokeModel.getData().getStsView().getSecurityToken(),
                                                    securityTokeModel.getData().getStsView().getAccessKeyId(),
                                                    securityTokeModel.getData().getStsView().getAccessKeySecret());
                                            // The object key is the configured folder prefix plus
                                            // a generated name. Only the bare file name, not the
                                            // full key, is stored in the comment below.
                                            String fileName = StringUtils.getFileName("QUESTION", "jpg");
                                            String objectKey = Config.oss_question_answer_img + fileName;
                                            String compressPath = commentPic.getCompressPath();
                                            // The compressed file is uploaded when it has a path;
                                            // otherwise the original path is used. The upload
                                            // returns a plain boolean inside this flatMap, so the
                                            // answer request starts only after it has finished.
                                            boolean upload = OSSUploadUtils.easyToUpload2(objectKey, TextUtils.isEmpty(compressPath) ? commentPic.getPath() : compressPath);
                                            if (upload) {
                                                // The picture value is the file name with a query
                                                // that records the image's width and height.
                                                // Example: a 640x480 image gives
                                                // name?wl-object=info&w_640&h_480.
                                                String url = fileName + "?wl-object=info&w_" + commentPic.getWidth() + "&h_" + commentPic.getHeight();
                                                // 评论
                                                ReviewInsertParamModel model = new ReviewInsertParamModel();
                                                model.setAtCodes(finalAtCode);
                                                model.setContent(content);
                                                model.setAnswerId("0");
                                                model.setQuestionId(mQuestionId);
                                                model.setPic(url);
                                                return ServiceApi.answerInsert(model, ReviewInsrtModel.class);
                                            } else {
                                                // A failed upload ends the chain here, and onError
                                                // passes this message to submitCommentError.
                                                throw new IllegalAccessException("图片上传失败");
                                            }
                                        }
                                    });
                        } else { // 没有图片的情况
                            // Same request as the image branch, but without a pic value.
                            ReviewInsertParamModel model = new ReviewInsertParamModel();
                            model.setAtCodes(finalAtCode);
                            model.setContent(content);
                            model.setAnswerId("0");
                            model.setQuestionId(mQuestionId);
                            return ServiceApi.answerInsert(model, ReviewInsrtModel.class);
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
                    public void onNext(ReviewInsrtModel result) {
                        super.onNext(result);
                        try {
                            String username = "";
                            // This string is built from every stored mention, not only those
                            // matched in the text. Example: amy/7 and bo/9 give "amy:7,bo:9". With
                            // no mentions the string stays empty.
                            if (mAtModels != null && mAtModels.size() != 0) {
                                for (AtMenberEvent event : mAtModels) {
                                    username += event.username + ":" + event.code + ",";
                                }
                                username = username.substring(0, username.length() - 1);
                            }

                            mActivity.submitCommentSuccess(result.getData().getAnswerId(), username);
                            // The list is cleared only after submitCommentSuccess returns. If
                            // anything before it throws, the exception is swallowed and the
                            // mentions stay for the next submit.
                            mAtModels.clear();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mActivity.submitCommentError(e.getMessage());
                    }
                });
    }

    /**
     * The bean is changed in place and then handed back, so the activity redraws the same object
     * it passed in.
     */
    public void likeQuestion(final QuesiontInfoModel.DataBean.QuestionListBean bean) {
        QuestionLikeParamsModel model = new QuestionLikeParamsModel();
        model.setQuestionId(bean.getQuestionId() + "");
        ServiceApi.questionLike(model, QuestionLikeModel.class)
                .subscribe(new HttpObserver<QuestionLikeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(QuestionLikeModel result) {
                        super.onNext(result);
                        // canLike in the reply describes the state after the toggle. true means
                        // the like was removed, so the count drops by one. Example: likeNum 5 with
                        // canLike false becomes 6.
                        bean.setCanLike(result.getData().isCanLike());
                        if (result.getData().isCanLike()) {
                            bean.setLikeNum(bean.getLikeNum() - 1);
                        } else {
                            bean.setLikeNum(bean.getLikeNum() + 1);
                        }
                        mActivity.notifyItemChanged(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The bean is unchanged on failure. Notifying anyway makes the activity
                        // redraw the item from its current state.
                        mActivity.notifyItemChanged(bean);
                    }
                });
    }

    /**
     * No check for duplicates; see mAtModels.
     */
    public void addAtModel(AtMenberEvent event) {
        mAtModels.add(event);
    }

    @Override
    public void onDestroy() {
        // Disposes every stored subscription, including finished ones. The list itself is not
        // cleared.
        if (mDisposables != null) {
            for (Disposable disposable : mDisposables) {
                disposable.dispose();
            }
        }
    }

    /**
     * 删除评论
     */
    public void deleteComment(final String answerId) {
        DelStoryCommentParamModel model = new DelStoryCommentParamModel();
        model.setAnswerId(answerId);
        ServiceApi.delAnswerComment(model, BaseModel.class)
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseModel result) {
                        super.onNext(result);
                        // Like acceptAnswer, the answer id signals success and null signals
                        // failure.
                        mView.deleteComment(answerId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.deleteComment(null);
                    }
                });
    }

    public void collectQuestion(int questionId) {
        CollectionParamModel model = new CollectionParamModel();
        // "Q" is the object type sent with the question id. The reply's canCollection flag is
        // passed straight to the activity.
        model.setObjectType("Q");
        model.setObjectId(questionId + "");
        ServiceApi.collect(model, CollectQuestionModel.class)
                .subscribe(new HttpObserver<CollectQuestionModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(CollectQuestionModel model) {
                        super.onNext(model);
                        mActivity.collectResult(model.getData().isCanCollection());
                    }

                    // Errors go only to the HttpObserver base, so the activity gets no callback on
                    // failure.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void delQuestion(int questionId) {
        QuestionLikeParamsModel model = new QuestionLikeParamsModel();
        model.setQuestionId(questionId + "");
        ServiceApi.questionDel(model, BaseModel.class)
                .subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // The outcome is reported as a boolean: true after a reply, false on
                        // error.
                        mActivity.delQuestionResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mActivity.delQuestionResult(false);
                    }
                });
    }

    /**
     * The vote is sent for this presenter's question. The whole reply model goes to the activity,
     * while failures reach only the base observer.
     */
    public void actionVote(String optionId) {
        VoteParamModel model = new VoteParamModel();
        model.setQuestionId(mQuestionId);
        model.setOptionId(optionId);
        ServiceApi.vote(model, VoteModel.class)
                .subscribe(new HttpObserver<VoteModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(VoteModel model) {
                        super.onNext(model);
                        mActivity.voteSuccess(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
