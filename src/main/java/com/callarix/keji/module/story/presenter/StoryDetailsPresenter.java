/*
 * Presenter for a story detail screen: it sends each user action (load story, like, paginate
 * comments and read/like records, follow, like or delete a comment, post a comment with optional
 * image, delete the story) as a request through ServiceApi and routes each result back to a view
 * callback or an EventBus event. Each request's Disposable is collected into one shared list, and
 * onDestroy disposes them all. Which constructor is used decides the target: methods that call
 * mActivity need the activity constructor, and methods that call mView need the fragment
 * constructor. Members picked through addAtModel build up until a comment is posted.
 */
package com.callarix.keji.module.story.presenter;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.DelNotifyMsgEvent;
import com.callarix.keji.event.FollowEvent;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.DelStoryCommentParamModel;
import com.callarix.keji.model.FollowModel;
import com.callarix.keji.model.FollowParamModel;
import com.callarix.keji.model.LikeModel;
import com.callarix.keji.model.LikeSotryModel;
import com.callarix.keji.model.LikeSotryParamModel;
import com.callarix.keji.model.ReviewInsertParamModel;
import com.callarix.keji.model.ReviewInsrtModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.model.SingleStoryInfoModel;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.model.StoryCommentModel;
import com.callarix.keji.model.StoryLikeReviewParamModel;
import com.callarix.keji.model.StoryParamModel;
import com.callarix.keji.model.StoryReadModel;
import com.callarix.keji.module.story.view.StoryDetailsActivity;
import com.callarix.keji.module.story.view.StoryDetailsFragment;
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

/**
 * 动态
 */

public class StoryDetailsPresenter extends BasePresenter {

    /**
     * Set only by the activity constructor; used by getStoryInfo, actionZan, submitComment and
     * deleteStory.
     */
    private StoryDetailsActivity mActivity;
    /**
     * Set only by the fragment constructor; used by the comment, record and comment-like methods.
     */
    private StoryDetailsFragment mView;
    /**
     * Last comment page requested. It starts at 0, so the first loadmoreComment asks for page 1.
     */
    private int pageNum = 0;
    private String mStoryId;
    /**
     * Every subscription made by this presenter is added here and disposed together in onDestroy.
     * Entries are never removed when a request ends.
     */
    private List<Disposable> mDisposables;
    /**
     * Members tagged with @ since the last successful comment post. submitComment reads the list
     * and clears it only on success.
     */
    private ArrayList<AtMenberEvent> mAtModels=new ArrayList<>();

    public StoryDetailsPresenter(StoryDetailsActivity activity, String storyId) {
        mActivity = activity;
        mStoryId = storyId;
        mDisposables = new ArrayList<>();
    }


    public StoryDetailsPresenter(StoryDetailsFragment view, String storyId) {
        mView = view;
        mStoryId = storyId;
        mDisposables = new ArrayList<>();
    }

    /**
     * Fetches the single story and passes its story view to the activity. On any error the
     * activity gets null instead.
     */
    public void getStoryInfo() {
        StoryParamModel paramModel = new StoryParamModel();
        paramModel.setStoryId(mStoryId);
        ServiceApi.storySid(paramModel, SingleStoryInfoModel.class).subscribe(new HttpObserver<SingleStoryInfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(SingleStoryInfoModel singleStoryInfoModel) {
                super.onNext(singleStoryInfoModel);
                mActivity.loadStoryInfo(singleStoryInfoModel.getData().getStoryView());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error message "DELETE_NOTIFY_MSG" is the one case that also broadcasts a
                // DelNotifyMsgEvent, tagged with this activity's class name so listeners can tell
                // where it came from.
                if ("DELETE_NOTIFY_MSG".equals(e.getMessage())) {
                    DelNotifyMsgEvent msgEvent=new DelNotifyMsgEvent();
                    msgEvent.tag=StoryDetailsActivity.class.getName();
                    EventBus.getDefault().post(msgEvent);
                }
                mActivity.loadStoryInfo(null);
            }
        });
    }

    /**
     * Toggles the like on the current story. The count is adjusted locally from the server's reply
     * instead of being reloaded.
     */
    public void actionZan(SotryInfoModel.DataBean.StoryViewListBean storyViewListBean) {
        LikeSotryParamModel paramModel = new LikeSotryParamModel();
        paramModel.setStoryId(mStoryId);
        ServiceApi.storyLike(paramModel, LikeSotryModel.class).subscribe(new HttpObserver<LikeSotryModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(LikeSotryModel likeSotryModel) {
                super.onNext(likeSotryModel);
                //likeSotryModel.getData().isCanLike()  true is canceled
                if (likeSotryModel.getData().isCanLike()) {
                    storyViewListBean.setLikeNum(storyViewListBean.getLikeNum() - 1);
                } else {
                    storyViewListBean.setLikeNum(storyViewListBean.getLikeNum() + 1);
                }
                storyViewListBean.setCanLike(likeSotryModel.getData().isCanLike());
                mActivity.actionZanResult(storyViewListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the bean is passed back unchanged, so the view can show the old like
                // state again.
                mActivity.actionZanResult(storyViewListBean);
            }
        });
    }

    /**
     * Loads the next comment page by number. The recentId argument is not put into the request.
     */
    public void loadmoreComment(String recentId) {
        // The page is advanced before the request and rolled back in onError. A failed load from
        // page 1 therefore leaves pageNum at 1 again, and the next call retries page 2.
        pageNum++;
        StoryParamModel paramModel = new StoryParamModel();
        paramModel.setStoryId(mStoryId);
        paramModel.setPageNum(pageNum);
        ServiceApi.comment(paramModel, StoryCommentModel.class).subscribe(new HttpObserver<StoryCommentModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(StoryCommentModel storyCommentModel) {
                super.onNext(storyCommentModel);
                mView.loadmoreComment(storyCommentModel.getData().getList());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                pageNum--;
                mView.loadmoreCommentFail();
            }
        });
    }

    /**
     * Loads more read records, using recentId as the cursor. It shares the fragment callback with
     * loadmoreZen, and errors get only the base observer's handling.
     */
    public void loadmoreRead(String recentId) {
        StoryParamModel paramModel = new StoryParamModel();
        paramModel.setRecentId(recentId);
        paramModel.setStoryId(mStoryId);
        ServiceApi.readRecord(paramModel, StoryReadModel.class).subscribe(new HttpObserver<StoryReadModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(StoryReadModel storyCommentModel) {
                super.onNext(storyCommentModel);
                mView.loadmoreReadAndZan(storyCommentModel.getData().getList());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Same as loadmoreRead but for like records, through the likeRecord endpoint.
     */
    public void loadmoreZen(String recentId) {
        StoryParamModel paramModel = new StoryParamModel();
        paramModel.setRecentId(recentId);
        paramModel.setStoryId(mStoryId);
        ServiceApi.likeRecord(paramModel, StoryReadModel.class).subscribe(new HttpObserver<StoryReadModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(StoryReadModel storyCommentModel) {
                super.onNext(storyCommentModel);
                mView.loadmoreReadAndZan(storyCommentModel.getData().getList());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Follows or unfollows the user with the given code and announces the outcome as a
     * FollowEvent, not through a view callback.
     */
    public void follow(String code, boolean isFollow) {
        FollowParamModel followParamModel = new FollowParamModel();
        followParamModel.setCode(code);
        ServiceApi.follow(followParamModel, FollowModel.class).subscribe(new HttpObserver<FollowModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(FollowModel followModel) {
                super.onNext(followModel);
                FollowEvent followEvent = new FollowEvent();
                followEvent.setCode(code);
                // The follow state comes from the server reply, not from the isFollow argument.
                followEvent.setFollow(followModel.getData().isIsFollow());
                EventBus.getDefault().post(followEvent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the caller's isFollow value is posted, so listeners can restore the
                // state shown before the tap.
                FollowEvent followEvent = new FollowEvent();
                followEvent.setCode(code);
                followEvent.setFollow(isFollow);
                EventBus.getDefault().post(followEvent);
            }
        });
    }

    /**
     * Toggles the like on a comment. The success callback gets only the reviewId, while the error
     * callback also gets the is flag so the fragment can restore the earlier state.
     */
    public void likeComment(String reviewId, boolean is) {
        StoryLikeReviewParamModel paramModel = new StoryLikeReviewParamModel();
        paramModel.setReviewId(reviewId);
        ServiceApi.reviewLike(paramModel, LikeModel.class).subscribe(new HttpObserver<LikeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(LikeModel likeModel) {
                super.onNext(likeModel);
                mView.likeCommentSuccessReturn(reviewId);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.likeCommentErrorReturn(reviewId, is);
            }
        });
    }

    /**
     * Disposes every collected subscription so no callback reaches a destroyed view. Disposing a
     * request that has already finished has no effect.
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
     * Records a member chosen for @-mention. Duplicates are kept as separate entries.
     */
    public void addAtModel(AtMenberEvent events){
        mAtModels.add(events);
    }

    public void deleteComment(String reviewId) {
        DelStoryCommentParamModel paramModel = new DelStoryCommentParamModel();
        paramModel.setReviewId(reviewId);
        ServiceApi.delStoryComment(paramModel, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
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
                // null signals failure to the fragment, in place of the reviewId.
                mView.deleteComment(null);
            }
        });
    }

    /**
     * Posts a top-level comment on the story. When localMedia is set, the image is uploaded first
     * and the comment then refers to it.
     */
    public void submitComment(String content, String id, LocalMedia localMedia) {
        String atCodes="";
        // A member's code is included only if the content holds "@" + username followed by a
        // space. For example, with members A (code 11) and B (code 22) and content "@A hi",
        // atCodes becomes "11,".
        for (AtMenberEvent atMenber : mAtModels) {
            if (content.contains("@" + atMenber.username + " ")) {
                atCodes = atCodes + atMenber.code + ",";
            }
        }
        // Drops the trailing comma, so "11," becomes "11", and an empty result stays "".
        String finalAtCode = TextUtils.isEmpty(atCodes) ? "" : atCodes.substring(0, atCodes.length() - 1);

        // Starting from just("") and using flatMap lets one subscriber and one Disposable cover
        // either the plain insert or the token-upload-insert chain.
        Observable.just("").flatMap(new Function<String, ObservableSource<ReviewInsrtModel>>() {
            @Override
            public ObservableSource<ReviewInsrtModel> apply(String s) throws Exception {
                if (localMedia != null) {
                    // A security token is fetched first and used to set up the uploader before the
                    // file is sent.
                    return ServiceApi.getStsToken(new BaseParamModel(), SecurityTokeModel.class).flatMap(new Function<SecurityTokeModel, ObservableSource<ReviewInsrtModel>>() {
                        @Override
                        public ObservableSource<ReviewInsrtModel> apply(SecurityTokeModel stsTokeModel) throws Exception {
                            OSSUploadUtils.init(stsTokeModel.getData().getStsView().getSecurityToken(), stsTokeModel.getData().getStsView().getAccessKeyId(), stsTokeModel.getData().getStsView().getAccessKeySecret());
                            String fileName = StringUtils.getFileName("STORY", "jpg");
                            String ossFilePath = Config.oss_story_reviewImages + fileName;
                            String compressPath = localMedia.getCompressPath();
                            // The compressed file is preferred, and the original path is used when
                            // no compressed path exists.
                            boolean isUpload = OSSUploadUtils.easyToUpload2(ossFilePath, TextUtils.isEmpty(compressPath) ? localMedia.getPath() : compressPath);
                            // Throwing here stops the chain before reviewInsert, so the failure
                            // reaches onError and its message goes to submitCommentError.
                            if (!isUpload)
                                throw new IllegalAccessException("图片上传失败");
                            // The pic value is the uploaded file name with a query that carries
                            // the image width and height. For example, with width 800 and height
                            // 600 it ends in "&w_800&h_600".
                            String picParam = fileName + "?wl-object=info" + "&w_" + localMedia.getWidth() + "&h_" + localMedia.getHeight();
                            ReviewInsertParamModel paramModel = new ReviewInsertParamModel();
                            paramModel.setAtCodes(finalAtCode);
                            paramModel.setContent(content);
                            paramModel.setReviewId("0");//上级评论为0
                            paramModel.setStoryId(mStoryId);
                            paramModel.setPic(picParam);
                            return ServiceApi.reviewInsert(paramModel, ReviewInsrtModel.class);
                        }
                    });
                } else {
                    // Without an image, the same parameters are sent, except that pic is left
                    // unset.
                    ReviewInsertParamModel paramModel = new ReviewInsertParamModel();
                    paramModel.setAtCodes(finalAtCode);
                    paramModel.setContent(content);
                    paramModel.setReviewId("0");
                    paramModel.setStoryId(mStoryId);
                    return ServiceApi.reviewInsert(paramModel, ReviewInsrtModel.class);
                }
            }
        }).subscribe(new HttpObserver<ReviewInsrtModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(ReviewInsrtModel reviewInsrtModel) {
                super.onNext(reviewInsrtModel);
                String atInfo="";
                // atInfo lists every recorded member as "username:code" joined by commas, whether
                // or not the member was mentioned in the content. For example, A(11) and B(22)
                // give "A:11,B:22".
                if (mAtModels == null || mAtModels.size() == 0) {
                    atInfo ="";
                }else{
                    for (AtMenberEvent atMenber : mAtModels) {
                       atInfo+=atMenber.username+":"+
                        atMenber.code+",";

                    }
                    atInfo=atInfo.substring(0,atInfo.length()-1);
                }
                mActivity.submitCommentSuccess(reviewInsrtModel.getData().getReviewId(),atInfo);
                // The list is cleared only after a successful post, so a failed post keeps the
                // mentions for a retry.
                mAtModels.clear();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mActivity.submitCommentError(e.getMessage());
            }
        });
    }

    /**
     * Deletes the story given by the argument, not mStoryId, and reports success or failure to the
     * activity. It reuses the comment-insert parameter model, with only storyId set.
     */
    public void deleteStory(String storyId) {
        ReviewInsertParamModel paramModel = new ReviewInsertParamModel();
        paramModel.setStoryId(storyId);
        ServiceApi.delStory(paramModel, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                super.onNext(baseModel);
                mActivity.deleteStorySuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mActivity.deleteStoryError();
            }
        });
    }
}
