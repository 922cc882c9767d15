/*
 * Shows one story inside StoryDetailActivity, with either an image pager or a video player, the
 * author, the text, like and comment counts, and comment dialogs opened from the bottom bar.
 * onAttach stores the host activity, then onCreateViewLazy binds views, wires listeners, creates
 * the presenter and calls setText, which copies the story id and any pending comment position from
 * the activity and asks the presenter for the story. setUIFormBean then fills the screen from the
 * bean and, when a comment position is pending, opens the comment dialog by itself.
 * setUserVisibleHint starts or releases the video as the page gains or loses visibility. EventBus
 * events keep like and follow state in step and pass review updates on to the open comment dialog.
 */
package com.callarix.keji.story.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.viewpager.MyViewPager;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.DeleteReviewEvent;
import com.callarix.keji.event.DeleteReviewReplyEvent;
import com.callarix.keji.event.FollowUserEvent;
import com.callarix.keji.event.ShowReviewMoreDialogEvent;
import com.callarix.keji.event.ShowReviewReplyMoreDialogEvent;
import com.callarix.keji.model.StoryCommentListModel;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.model.StoryReviewLikeErrorEvent;
import com.callarix.keji.model.StoryReviewLikeSuccessEvent;
import com.callarix.keji.model.StoryReviewReplyListModel;
import com.callarix.keji.story.R;
import com.callarix.keji.story.adapter.ImageAdapter;
import com.callarix.keji.story.event.BottomViewStatusEvent;
import com.callarix.keji.story.event.DeleteStoryEvent;
import com.callarix.keji.story.model.StoryLikeEvent;
import com.callarix.keji.story.presenter.StoryFragmentPresenter;
import com.callarix.keji.story.widget.StoryContentScrollView;
import com.callarix.keji.story.widget.StoryDetailBottomDialog;
import com.callarix.keji.story.widget.WLStoryTextView;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.GlideModule.SelectPicUtil;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.widget.MyCircleIndicator;
import com.callarix.keji.widget.TeachImgView;
import com.callarix.keji.widget.button.StoryDetailCommentDialog;
import com.callarix.keji.widget.button.StoryDetailSubCommentDialog;
import com.callarix.keji.widget.comment.CommentView;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.widget.player.StoryDetailPlayer;
import com.callarix.keji.widget.story.ReviewMoreDialog;
import com.callarix.keji.widget.story.ReviewReplyMoreDialog;
import com.callarix.keji.widget.userInfoWidget.UserNameView;
import com.callarix.keji.wllibrary.GlideApp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so it can be built by route as well as by class.
 */
@Route(path = "/story/StoryDetailFragment")
public class StoryDetailFragment extends BaseFragment {

    private StoryDetailPlayer kplayer;
    private UserNameView unvUsername;
    private TextView tvData;
    private ImageView hivHead;
    private WLStoryTextView tvContent;
    private TextView tvAddress;
    private TextView tvMsgCount;
    private TextView tvLikeCount;
    private MyViewPager picViewPager;
    private MyCircleIndicator ciViewPager;
    private ImageAdapter mImageAdapter;
    private ImageView ivClose;
    private ImageView ivLike;
    private LinearLayout viewLike;
    private ImageView viewOpenDialog;
    private View viewBottomComment;
    private View viewBottomBg;
    private View viewTopBg;
    private ImageView ivLikeIcon;
    private ImageView ivFollowUser;
    private View ivStoryMore;
    private StoryContentScrollView mScrollView;
    private View viewTempVideo;
    private View viewBottom;

    /**
     * Set only in onAttach by casting the host, so the fragment works only inside a
     * StoryDetailActivity.
     */
    private StoryDetailActivity mActivity;
    private StoryFragmentPresenter mPresenter;
    /**
     * Null until setUIFormBean runs; the comment-bar click and setUserVisibleHint check it before
     * using it.
     */
    private StoryHomeListModel.StoryListBean.VoBean mBean;
    /**
     * Resolved from the activity by mIndex in setText; like events are matched against it.
     */
    private String mStoryId;

    /**
     * Kept so that onDeleteStory can hide the dialog that was last opened.
     */
    private StoryDetailBottomDialog moreDialog;
    private int mIndex = -1;
    private boolean isInit = false;
    /**
     * The pending comment and sub-comment positions below are copied from the activity in setText;
     * -1 or null means no jump is pending, and each is reset once it has been used.
     */
    private int mCommentIndex = -1;
    private int mCommentPageNum = -1;
    private int mSubCommentIndex = -1;
    private int mSubCommentPageNum = -1;
    private String mSubCommentBeanJson = null;
    /**
     * Mirrors the last setUserVisibleHint value, so setUIFormBean knows whether to autoplay and
     * show the teach overlay.
     */
    private boolean isShow = false;
    /**
     * Holds the state of the bars after the last toggle; the toggle button reads it to request the
     * opposite state.
     */
    private boolean isShowBottomView = true;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The order matters: views are bound and listeners wired before the presenter is created,
        // and the presenter must exist before setText, because setText calls getStoryFromId on it.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_story_detail);
        findId();
        initUI();
        mLoadingDialog = new LoadingDialog(getContext());
        mPresenter = new StoryFragmentPresenter(this);
        // Bundle.getInt returns 0 when the key is missing, so a fragment built without arguments
        // shows the first story.
        mIndex = getArguments().getInt("index");
        setText(mIndex);

        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The bars start out visible and skip the slide animation on first layout.
        BottomViewStatusEvent wlEvent = new BottomViewStatusEvent();
        wlEvent.setShow(true);
        wlEvent.setNeedAnim(false);
        onBottomViewStatusEvent(wlEvent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        if (isVisibleToUser && mBean != null) {
            StoryHomeListModel.StoryListBean.VoBean wrappedBean = mBean;
            mActivity.currentStoryId(wrappedBean.getStoryId());
            if (kplayer != null && !kplayer.isCurrentPlay() && kplayer.isShown()) {
                if (WLLibrary.isConnectWifi) {
                    // The start is deferred by 50 ms, and any exception from startVideo is
                    // dropped, which leaves the player idle.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                kplayer.startVideo();
                            } catch (Exception e) {
                            }
                        }
                    }, 50);
                } else {
                    kplayer.showWifiDialog();
                }
            }
            // A non-empty image list selects the image hint; a null or empty list, the video case
            // included, selects the video hint.
            if (mBean.getImages() != null && mBean.getImages().size() > 0) {
                mActivity.showTeach(TeachImgView.STORY_IMG);
            } else {
                mActivity.showTeach(TeachImgView.STORY_VIDEO);
            }
        } else {
            if (kplayer != null && kplayer.isCurrentPlay()) {
                kplayer.release();
            }
        }
    }

    private void findId() {
        hivHead = findViewById(R.id.hiv_head);
        unvUsername = findViewById(R.id.unv_username);
        tvData = findViewById(R.id.tv_data);
        ivClose = findViewById(R.id.iv_close);
        tvContent = findViewById(R.id.tv_content);
        tvAddress = findViewById(R.id.tv_address);
        tvMsgCount = findViewById(R.id.tv_msg_count);
        viewLike = findViewById(R.id.view_like);
        tvLikeCount = findViewById(R.id.tv_like_count);
        viewOpenDialog = findViewById(R.id.view_open_dialog);
        ciViewPager = findViewById(R.id.ci_view_pager);
        viewBottomComment = findViewById(R.id.view_bottom_comment);
        ivLikeIcon = findViewById(R.id.iv_like_icon);
        ivFollowUser = findViewById(R.id.iv_follow_user);
        picViewPager = findViewById(R.id.pic_view_pager);
        kplayer = findViewById(R.id.view_video);
        ivStoryMore = findViewById(R.id.iv_story_more);
        viewTempVideo = findViewById(R.id.view_temp_video);
        viewBottom = findViewById(R.id.view_bottom);
        mScrollView = findViewById(R.id.view_content);
        viewTopBg = findViewById(R.id.iv_top_bg);
        viewBottomBg = findViewById(R.id.iv_bottom_bg);
        ivLike = findViewById(R.id.iv_like);
        // The status-bar spacer takes the activity's status bar height after the first layout
        // pass, so it keeps the top controls clear of the status bar.
        View statusBar = findViewById(R.id.view_status_bar);
        statusBar.post(new Runnable() {
            @Override
            public void run() {
                try {
                    statusBar.getLayoutParams().height = mActivity.getStatusBarHeight();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Built anew on every comment-bar click and null until the first click, so the event
     * forwarders check it before use.
     */
    StoryDetailCommentDialog commentDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CHOOSE_REQUEST is handled; an empty or null selection is ignored, and only the
        // first picture reaches the comment dialog.
        if (data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            commentDialog.selectPic(selectList.get(0));
        }
    }

    private void initUI() {
        ivClose.setOnClickListener(view -> mActivity.finish());
        // Builds a fresh comment dialog with the story id and review count. Top-level submits and
        // reply submits both show the loading dialog and go to the presenter, and both picture
        // pickers return through onActivityResult. Data loads 150 ms later, either at a pending
        // page or from the next page.
        viewBottomComment.setOnClickListener(view -> {
            if (mBean != null) {
                commentDialog = new StoryDetailCommentDialog(mActivity, mStoryId, mBean.getReviewNum());
                commentDialog.setCallBack(new StoryDetailCommentDialog.CallBack() {
                    @Override
                    public CommentView.CallBack setupCommentCallBack() {
                        return new CommentView.CallBack() {
                            @Override
                            public void submit(String text, String at, LocalMedia path, List<String> al, String reviewId) {
                                mLoadingDialog.show();
                                mPresenter.postStoryReview(text, at, path, al);
                            }

                            @Override
                            public void selectPic() {
                                SelectPicUtil.single(StoryDetailFragment.this);
                            }
                        };
                    }

                    @Override
                    public StoryDetailSubCommentDialog.CallBack setupSubCommentCallBack() {
                        return new StoryDetailSubCommentDialog.CallBack() {
                            @Override
                            public CommentView.CallBack getCommentCallBack() {
                                return new CommentView.CallBack() {
                                    @Override
                                    public void submit(String text, String at, LocalMedia path, List<String> al, String reviewId) {
                                        mLoadingDialog.show();
                                        mPresenter.postStoryReviewReply(text, at, path, al, reviewId);
                                    }

                                    @Override
                                    public void selectPic() {
                                        SelectPicUtil.single(StoryDetailFragment.this);
                                    }
                                };
                            }
                        };
                    }
                });
                // The pending sub-comment JSON is copied here because the field is cleared at the
                // end of this same click, before the delayed runnable runs.
                final String subCommentBeanJson = mSubCommentBeanJson;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pending page number jumps straight to the target comment once, and is
                        // then reset so later opens page normally with getNextData.
                        if (mCommentPageNum != -1) {
                            commentDialog.getDataFromPageNum(mCommentPageNum, mCommentIndex);
                            mCommentPageNum = -1;
                        } else {
                            commentDialog.getNextData();
                        }
                        if (!TextUtils.isEmpty(subCommentBeanJson)) {
                            StoryCommentListModel.ReviewListBean reviewListBean = JsonUtil.fromJson(subCommentBeanJson, StoryCommentListModel.ReviewListBean.class);
                            commentDialog.showSubCommentDidalog(mSubCommentPageNum, mSubCommentIndex, reviewListBean, replayId, replayUsername);
                        }
                        // The indexes are reset so a later call to setUIFormBean does not open the
                        // dialog again by itself; mSubCommentPageNum is left as it is because it
                        // is only read while the JSON is pending.
                        mSubCommentIndex = -1;
                        mCommentIndex = -1;
                    }
                }, 150);
            }
            // With no sub-comment pending the main dialog is shown. Otherwise only the sub-comment
            // dialog opens from the delayed runnable, and the pending JSON is consumed.
            if (TextUtils.isEmpty(mSubCommentBeanJson) && commentDialog != null) {
                commentDialog.show();
            } else {
                mSubCommentBeanJson = null;
            }
        });

        // Only sends the request; the icon and count change when StoryLikeEvent arrives.
        viewLike.setOnClickListener(view -> {
            //喜欢
            mPresenter.likeStory(mStoryId);
        });

        ivFollowUser.setOnClickListener(view -> {
            // A follow is sent only when the author is not already followed; the result comes back
            // through onFollowUserEvent.
            if (!mBean.isFollow()) {
                StoryFragmentPresenter.follow(mBean.getUserVo().getUserId());
            }
        });
        // Asks for the opposite of the current bar state, with no slide-animation flag set on the
        // event.
        viewOpenDialog.setOnClickListener(view -> {
            BottomViewStatusEvent bottomViewStatusEvent = new BottomViewStatusEvent();
            bottomViewStatusEvent.setShow(!isShowBottomView);
            onBottomViewStatusEvent(bottomViewStatusEvent);
        });

        ivStoryMore.setOnClickListener(view -> {
            moreDialog = new StoryDetailBottomDialog(mActivity, mBean);
            moreDialog.show();
        });

        mImageAdapter = new ImageAdapter(getContext());
        // Tapping an image acts like the toggle button, showing or hiding the bars.
        mImageAdapter.setClickListener(new ImageAdapter.ClickListener() {
            @Override
            public void onImgClickListener() {
                viewOpenDialog.performClick();
            }
        });
        picViewPager.setAdapter(mImageAdapter);
    }

    /**
     * The bottom bar, its background and the player's bottom background use the bottom animations;
     * the top background and close button use the top ones.
     */
    public void showBottomView() {
        showBottomAnim(viewBottom);
        showBottomAnim(viewBottomBg);
        showBottomAnim(kplayer.getBottomBg());
        showTopAnim(viewTopBg);
        showTopAnim(ivClose);
    }

    private void hideBottomView() {
        hideBottomAnim(viewBottom);
        hideBottomAnim(viewBottomBg);
        hideBottomAnim(kplayer.getBottomBg());
        hideTopAnim(viewTopBg);
        hideTopAnim(ivClose);
    }

    /**
     * The animation plays only while isStart is true, but the visibility is set either way, so the
     * end state is the same with or without animation. The hide methods use INVISIBLE, which keeps
     * the layout space.
     */
    private void showBottomAnim(View view) {
        if (isStart) {
            Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.story_bottom_show_anim);
            loadAnimation.setInterpolator(new DecelerateInterpolator());
            view.startAnimation(loadAnimation);
        }
        view.setVisibility(View.VISIBLE);
    }

    private void hideBottomAnim(View view) {
        if (isStart) {
            Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.story_bottom_hide_anim);
            loadAnimation.setInterpolator(new AccelerateInterpolator());
            view.startAnimation(loadAnimation);
        }
        view.setVisibility(View.INVISIBLE);
    }

    private void showTopAnim(View view) {
        if (isStart) {
            Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.story_top_show_anim);
            loadAnimation.setInterpolator(new DecelerateInterpolator());
            view.startAnimation(loadAnimation);
        }
        view.setVisibility(View.VISIBLE);
    }

    private void hideTopAnim(View view) {
        if (isStart) {
            Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.story_top_hide_anim);
            loadAnimation.setInterpolator(new AccelerateInterpolator());
            view.startAnimation(loadAnimation);
        }
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Called after a top-level review is posted. It raises the count, saves the bean JSON through
     * the presenter so the change persists, and makes the label visible, since a count of 0 left
     * it INVISIBLE in setUIFormBean. Example: 0 becomes 1 and the label appears.
     */
    public void postReviewSuccess(StoryCommentListModel.ReviewListBean bean) {
        mBean.setReviewNum(mBean.getReviewNum() + 1);
        mPresenter.saveStoryToStore(mBean.getStoryId(), JsonUtil.toJson(mBean));
        tvMsgCount.setText(mBean.getReviewNum() + "");
        tvMsgCount.setVisibility(View.VISIBLE);
        commentDialog.postReviewSuccess(bean);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity.
        mActivity = (StoryDetailActivity) activity;
    }

    /**
     * Does nothing while mActivity is null. Otherwise it copies the story id and every pending
     * comment position from the activity and asks the presenter to load the story.
     */
    public void setText(int mIndex) {
        this.mIndex = mIndex;
        if (mActivity != null) {
            mStoryId = mActivity.getId(mIndex);
            mCommentIndex = mActivity.getCommentIndex();
            mCommentPageNum = mActivity.getCommentPageNum();
            mSubCommentIndex = mActivity.getSubCommentIndex();
            mSubCommentPageNum = mActivity.getSubCommentPageNum();
            mSubCommentBeanJson = mActivity.getSubCommentBeanJson();
            replayId = mActivity.getReplayId();
            replayUsername = mActivity.getReplayUsername();
            mPresenter.getStoryFromId(mStoryId);
        }
    }

    /**
     * Fills every view from the bean and keeps it as mBean for the like, follow and comment
     * handlers. The order of the later steps matters: the media type is chosen, the like and
     * follow state is drawn, and only then is a pending comment jump triggered.
     */
    public void setUIFormBean(StoryHomeListModel.StoryListBean.VoBean wrappedBean) {
        mBean = wrappedBean;
        GlideLoadUtil.loadPathCircleCrop(hivHead, mBean.getUserVo().getHeadImage());
        hivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The author's profile opens only when the user id is not empty.
                if (!TextUtils.isEmpty(mBean.getUserVo().getUserId())) {
                    ARouter.getInstance().build("/other/UserInfoActivity").withString("user_id", mBean.getUserVo().getUserId()).navigation();
                }
            }
        });
        unvUsername.setTextView(wrappedBean.getUserVo().getUsername());
        tvData.setText(wrappedBean.getDate());
        tvContent.setCodeMap(wrappedBean.getAt());
        // The text gets a trailing newline before it is laid out, which the line-count sizing
        // below counts.
        tvContent.setText(wrappedBean.getContent() + "\n");
        tvAddress.setText(wrappedBean.getAddress());
        if (wrappedBean.getReviewNum() == 0) {
            tvMsgCount.setVisibility(View.INVISIBLE);
        }
        tvMsgCount.setText(wrappedBean.getReviewNum() + "");
        if (wrappedBean.getLikeNum() == 0) {
            tvLikeCount.setVisibility(View.INVISIBLE);
        }
        tvLikeCount.setText(wrappedBean.getLikeNum() + "");

        // Runs after layout so getLineCount is known. More than 9 lines caps the box at 10 line
        // heights and turns on scrolling; otherwise the box is sized to the lines plus 0.6 of a
        // line. Example: a 40 px line and 3 lines give (int)(40 * 3.6) = 144 px, plus 4 dp; 12
        // lines give 400 px plus 4 dp and scroll.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (tvContent.getLineCount() > 9) {
                    mScrollView.getLayoutParams().height = tvContent.getLineHeight() * 10;
                    mScrollView.setScroll(true);
                } else {
                    mScrollView.getLayoutParams().height = (int) (tvContent.getLineHeight() * (tvContent.getLineCount() + 0.6f));
                    mScrollView.setScroll(false);
                }
                // Empty content collapses the box to 0, and the 4 dp padding is then skipped.
                if (TextUtils.isEmpty(mBean.getContent())) {
                    mScrollView.getLayoutParams().height = 0;
                }
                if (mScrollView.getLayoutParams().height != 0) {
                    mScrollView.getLayoutParams().height += UIUtils.dip2px(4);
                }
                // The spacer is 50 dp when there is a video or more than one image, and 20 dp
                // otherwise.
                if (mBean.getVideo() != null || (mBean.getImages() != null && mBean.getImages().size() > 1)) {
                    viewTempVideo.getLayoutParams().height = UIUtils.dip2px(50);
                } else {
                    viewTempVideo.getLayoutParams().height = UIUtils.dip2px(20);
                }
            }
        });

        // A non-null image list takes priority over the video, even when the list is empty; the
        // dot indicator is hidden when there is exactly one image.
        if (wrappedBean.getImages() != null) {
            mImageAdapter.setData(wrappedBean.getImages());
            kplayer.setVisibility(View.GONE);
            picViewPager.setVisibility(View.VISIBLE);
            ciViewPager.setVisibility(wrappedBean.getImages().size() == 1 ? View.GONE : View.VISIBLE);
            ciViewPager.setViewPager(picViewPager);
            if (isShow) {
                mActivity.showTeach(TeachImgView.STORY_IMG);
            }
        } else if (!TextUtils.isEmpty(wrappedBean.getVideo())) {
            kplayer.setVisibility(View.VISIBLE);
            picViewPager.setVisibility(View.GONE);
            ciViewPager.setVisibility(View.GONE);
            GlideLoadUtil.loadVideoPath(kplayer.thumbImageView, wrappedBean.getVideo());
            kplayer.setUp(wrappedBean.getVideo(), 1, "示例");
            if (isShow && !kplayer.isCurrentPlay()) {
                if (WLLibrary.isConnectWifi) {
                    kplayer.startVideo();
                } else {
                    kplayer.showWifiDialog();
                }
            }
            if (isShow) {
                mActivity.showTeach(TeachImgView.STORY_VIDEO);
            }
        }
        setLikeView(wrappedBean.isLike(), wrappedBean.getLikeNum());
        // The follow button is hidden on the user's own story or when the author is already
        // followed, and is reset to its enabled, not-followed look.
        ivFollowUser.setVisibility(mBean.isOwner() || wrappedBean.isFollow() ? View.GONE : View.VISIBLE);
        ivFollowUser.setImageResource(R.drawable.ic_story_detail_follow_n);
        ivFollowUser.setEnabled(true);
        // A pending comment or sub-comment position from the activity opens the comment dialog as
        // if the bar had been tapped.
        if (mCommentIndex != -1 || mSubCommentIndex != -1) {
            viewBottomComment.performClick();
        }
    }

    /**
     * Flips the local like state rather than reading it from the event; only the story id is
     * compared. Example: liked with 5 becomes unliked with 4. The bean is saved through the
     * presenter and redrawn. It has no thread mode set, so it runs on the thread that posts the
     * event.
     */
    @Subscribe
    public void onStoryLikeEvent(StoryLikeEvent storyLikeEvent) {
        if (TextUtils.equals(storyLikeEvent.mStoryId, mStoryId)) {
            if (mBean.isLike()) {
                mBean.setLikeNum(mBean.getLikeNum() - 1);
                mBean.setLike(false);
            } else {
                mBean.setLikeNum(mBean.getLikeNum() + 1);
                mBean.setLike(true);
            }
            mPresenter.saveStoryToStore(mBean.getStoryId(), JsonUtil.toJson(mBean));
            setLikeView(mBean.isLike(), mBean.getLikeNum());
        }
    }

    /**
     * Clears focus in the comment dialog when the fragment stops.
     */
    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (commentDialog != null) {
            commentDialog.clearFocus();
        }
    }

    /**
     * Any follow event, for any user, disables the follow button for 1 s to absorb repeated taps;
     * it is re-enabled unless the activity is finishing. Icon and visibility change only when the
     * event is about this story's author; a follow fades the button out over 1 s.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUserEvent(FollowUserEvent followUserEvent) {
        ivFollowUser.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mActivity.isFinishing()) {
                    ivFollowUser.setEnabled(true);
                }
            }
        }, 1000);
        if (TextUtils.equals(mBean.getUserVo().getUserId(), followUserEvent.getUserId())) {
            mBean.setFollow(followUserEvent.isFollow());
            if (followUserEvent.isFollow()) {
                ivFollowUser.setImageResource(R.drawable.ic_story_plaza_detail_follow_h);
                ivFollowUser.setVisibility(View.GONE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(1000);
                ivFollowUser.startAnimation(alphaAnimation);
            } else {
                ivFollowUser.setImageResource(R.drawable.ic_story_detail_follow_n);
                ivFollowUser.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onBottomViewStatusEvent(BottomViewStatusEvent bottomViewStatusEvent) {
        if (mActivity.isFinishing()) {
            return;
        }
        viewOpenDialog.setVisibility(View.GONE);
        if (bottomViewStatusEvent.isNeedAnim()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!mActivity.isFinishing()) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                            alphaAnimation.setDuration(100);
                            viewOpenDialog.startAnimation(alphaAnimation);
                            viewOpenDialog.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                }
            }, 300);
        } else {
            viewOpenDialog.setVisibility(View.VISIBLE);
        }
        if (bottomViewStatusEvent.isShow()) {
            showBottomView();
            GlideApp.with(viewOpenDialog).load(R.drawable.ic_story_detail_hide_n).into(viewOpenDialog);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            hideBottomView();
            GlideApp.with(viewOpenDialog).load(R.drawable.ic_story_detail_show_n).into(viewOpenDialog);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
        // Recorded last, so the next tap on the toggle requests the opposite state.
        isShowBottomView = bottomViewStatusEvent.isShow();
    }

    /**
     * Like results for reviews are passed to the comment dialog and dropped if no dialog has been
     * built yet.
     */
    @Subscribe
    public void onStoryReviewLikeErrorEvent(StoryReviewLikeErrorEvent bean) {
        if (commentDialog != null) {
            commentDialog.onStoryReviewLikeErrorEvent(bean);
        }
    }

    @Subscribe
    public void onStoryReviewLikeSuccessEvent(StoryReviewLikeSuccessEvent bean) {
        if (commentDialog != null) {
            commentDialog.onStoryReviewLikeSuccessEvent(bean);
        }
    }

    /**
     * Review and reply menus open only while isStart is true, so events that arrive while the
     * fragment is stopped show nothing.
     */
    @Subscribe
    public void onShowReviewMoreDialogEvent(ShowReviewMoreDialogEvent event) {
        if (isStart) {
            new ReviewMoreDialog(mActivity, event.getBean()).show();
        }
    }

    @Subscribe
    public void onShowReviewReplyMoreDialogEvent(ShowReviewReplyMoreDialogEvent event) {
        if (isStart) {
            new ReviewReplyMoreDialog(mActivity, event.getBean()).show();
        }
    }

    /**
     * Already on the main thread, but the work is posted once more so it runs on a later turn of
     * the message loop, then passed to the dialog if one exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteReviewReplyEvent(DeleteReviewReplyEvent event) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (commentDialog != null) {
                    commentDialog.onDeleteReviewReplyEvent(event);
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteReviewEvent(DeleteReviewEvent event) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (commentDialog != null) {
                    commentDialog.onDeleteReviewEvent(event);
                }
            }
        });
    }

    /**
     * Shared by setUIFormBean and onStoryLikeEvent. Liked uses the highlighted icon and red text,
     * otherwise the plain icon and white text; a count of 0 hides the label and any other count
     * shows it.
     */
    private void setLikeView(boolean isLike, int likeNum) {
        if (isLike) {
            GlideApp.with(ivLike).load(R.drawable.ic_story_plaza_detail_like_h).into(ivLike);
            tvLikeCount.setTextColor(getResources().getColor(R.color.base_red));
        } else {
            GlideApp.with(ivLike).load(R.drawable.ic_story_detail_like_n).into(ivLike);
            tvLikeCount.setTextColor(getResources().getColor(R.color.white));
        }
        if (likeNum == 0) {
            tvLikeCount.setVisibility(View.INVISIBLE);
        } else {
            tvLikeCount.setVisibility(View.VISIBLE);
        }
        tvLikeCount.setText(likeNum + "");
    }

    /**
     * Exceptions from cleaning up the adapter and pager are dropped so that unregistering from
     * EventBus still runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mImageAdapter != null) {
                mImageAdapter.onDestroy();
            }
            picViewPager.removeAllViews();
        } catch (Exception e) {

        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called after a reply is posted, and passed to the comment dialog that started it.
     */
    public void postReviewReplySuccess(StoryReviewReplyListModel.ReplyListBean replyListBean) {
        commentDialog.postReviewReplySuccess(replyListBean);
    }

    /**
     * Closes the loading dialog that the submit callbacks opened.
     */
    public void hideLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    /**
     * Reply target copied from the activity in setText and passed to the sub-comment dialog on a
     * pending jump.
     */
    String replayId;
    String replayUsername;

    /**
     * Deleting the story closes the more menu that started it, if one was opened.
     */
    @Subscribe
    public void onDeleteStory(DeleteStoryEvent event) {
        if (moreDialog != null) {
            moreDialog.hide();
        }
    }

    /**
     * Closes one layer per call: first the sub-comment dialog, then the main comment dialog. It
     * returns true when something was closed and false when neither was open.
     */
    public boolean hideDialog() {
        if (commentDialog != null && commentDialog.hideSubDialog()) {
            return true;
        }
        if (commentDialog != null && commentDialog.isShow()) {
            commentDialog.hide();
            return true;
        }
        return false;
    }

    boolean isShowCommenDialog = false;

}
