/*
 * Shows one story comment and its paginated replies as a bottom panel. The panel is added to the
 * activity's content view rather than opened as a real dialog window. The constructor builds the
 * whole view up front, including a two-part header (the comment item, then a reply-count label),
 * the reply list and one request model keyed by the comment's review id. show and showNoAnim
 * attach the panel, and hide detaches it once the background exit animation ends. Three loaders
 * share the request model: getData fetches the next page for load-more, loadDataFromPageNum jumps
 * to a page, and getPreviousData prepends earlier pages. Likes, deletions and new replies arrive
 * through public methods that update the list and the comment's stored reply count.
 */
package com.callarix.keji.widget.button;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.adapter.SubCommentListAdapter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.DeleteReviewEvent;
import com.callarix.keji.event.DeleteReviewReplyEvent;
import com.callarix.keji.model.StoryCommentListModel;
import com.callarix.keji.model.StoryReviewLikeErrorEvent;
import com.callarix.keji.model.StoryReviewLikeSuccessEvent;
import com.callarix.keji.model.StoryReviewReplyListModel;
import com.callarix.keji.model.StoryReviewReplyParamModel;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.LinearLayoutManagerWithSmoothScroller;
import com.callarix.keji.widget.LoadPrePageNumView;
import com.callarix.keji.widget.comment.CommentView;
import com.callarix.keji.widget.story.ItemStoryComment;
import com.callarix.keji.wllibrary.R;

import java.util.List;

public class StoryDetailSubCommentDialog {


    /**
     * Only consulted inside setCallBack, which forwards the returned CommentView callback at once.
     */
    public interface CallBack {
        CommentView.CallBack getCommentCallBack();
    }

    private CallBack mCallBack;
    /**
     * The comment on display; its reply count is edited in place as replies are added or removed,
     * and its review id filters incoming events.
     */
    private StoryCommentListModel.ReviewListBean mBean;
    private ItemStoryComment mItemStoryComment;
    private RecyclerView rvCommentList;
    private SubCommentListAdapter mAdapter;
    private CommentView mCommentView;
    private Activity mActivity;
    /**
     * The activity's content container; the panel counts as showing exactly while it is a child of
     * this group.
     */
    private ViewGroup mWindowGroupView;
    private View mBottomDialogView;

    private View mViewBg;
    private View viewBottom;
    private TextView tvReplayCount;

    /**
     * Page last requested going forward; getData increments it before each request, so from 0 the
     * first load-more asks for page 1.
     */
    private int mPageNum = 0;
    /**
     * Shared by all three loaders, each of which overwrites the page number just before posting
     * its request.
     */
    private StoryReviewReplyParamModel mParamModel;
    /**
     * Header row for loading earlier pages, created only when loadDataFromPageNum starts above
     * page 1.
     */
    private LoadPrePageNumView mLoadPrePageNumView;
    /**
     * Lowest page loaded so far while paging backwards.
     */
    private int mPrePageNum = 0;
    /**
     * Set once backward paging reaches page 1, so the next successful load removes the
     * earlier-pages header instead of showing its button again.
     */
    private boolean isNeedHideHead = false;

    /**
     * A count of zero or less clears the label; otherwise the count is formatted into it.
     */
    public void setReplyNum(int prePageNum) {
        String text = prePageNum > 0 ? String.format("以下共%d条回复",prePageNum) : "";
        tvReplayCount.setText(text);
    }

    /**
     * callBack must be non-null, since its CommentView callback is read immediately.
     */
    public void setCallBack(CallBack  callBack){
        mCallBack = callBack;
        mCommentView.setCallBack(callBack.getCommentCallBack());
    }

    /**
     * bean and its vo must be non-null because ids, counts and user data are read from them here
     * and in setupUI.
     */
    public StoryDetailSubCommentDialog(Activity activity, StoryCommentListModel.ReviewListBean bean) {
        mActivity = activity;
        mBean = bean;
        // android.R.id.content is the activity's content frame, so the panel is laid over the
        // current screen.
        mWindowGroupView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        mBottomDialogView = LayoutInflater.from(mActivity).inflate(R.layout.weight_store_sub_comment_bottom_dialog, null);
        mCommentView = mBottomDialogView.findViewById(R.id.view_comment);
        mViewBg = mBottomDialogView.findViewById(R.id.dialog_bg);
        viewBottom = mBottomDialogView.findViewById(R.id.view_bottom);
        rvCommentList = mBottomDialogView.findViewById(R.id.rv_sub_comment_list);
        // Returning true consumes the touch, so when checkShowingKeyBorad reports true the touch
        // does not reach views beneath the input area.
        mBottomDialogView.findViewById(R.id.view_input).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mCommentView.checkShowingKeyBorad();
            }
        });

        mItemStoryComment = new ItemStoryComment(mActivity);
        // Built in code rather than inflated; setupUI adds it to the list as the second header.
        tvReplayCount = new TextView(mActivity);
        String text = bean.getVo().getReplyNum() > 0 ?
                String.format("以下共%d条回复", bean.getVo().getReplyNum()) : "";
        tvReplayCount.setText(text);
        setReplyNum(bean.getVo().getReplyNum());
        mBottomDialogView.findViewById(R.id.tv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // Tapping the dimmed background closes the panel, the same as the return button.
        mBottomDialogView.findViewById(R.id.dialog_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        setupKeyboard();
        setupUI();
        mCommentView.setId(bean.getVo().getReviewId() + "");
        mCommentView.setText("回复");
        // Page starts at 0; each loader overwrites it before its request.
        mParamModel = new StoryReviewReplyParamModel();
        mParamModel.setPageNum(0);
        mParamModel.setReviewId(bean.getVo().getReviewId() + "");
    }

    /**
     * The comment item goes in first and the count label after it, so the label sits between the
     * comment and the replies. Load-more is wired to getData.
     */
    private void setupUI() {
        mAdapter = new SubCommentListAdapter();
        rvCommentList.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(mActivity));
        rvCommentList.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rvCommentList);
        mAdapter.setHeaderView(mItemStoryComment);
        mAdapter.addHeaderView(tvReplayCount);
        mAdapter.setDefultEmptyView("暂无评论");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //回复评论
                StoryReviewReplyListModel.ReplyListBean.VoBean voBean = mAdapter.getData().get(position).getVo();
                // The click position is used directly as an index into the adapter's data list to
                // find the tapped reply's author.
                mCommentView.setToUser(voBean.getUserVo().getUserId(), voBean.getUserVo().getUsername());
            }
        });
        // Layout params are read only after the label was added as a header, because a view gets
        // params when it is added to a parent.
        ViewGroup.LayoutParams layoutParams = tvReplayCount.getLayoutParams();
        layoutParams.height = UIUtils.dip2px(34);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tvReplayCount.setGravity(Gravity.CENTER_VERTICAL);
        tvReplayCount.setPadding(UIUtils.dip2px(14), 0, 0, 0);
        tvReplayCount.setTextColor(mActivity.getResources().getColor(R.color.all6));
        tvReplayCount.setTextSize(12f);

        // Replies are addressed to the comment's author by default; tapping a reply or calling
        // setToUser changes the target.
        mCommentView.setDefultUserId(mBean.getVo().getUserVo().getUserId() + "", mBean.getVo().getUserVo().getUsername());
        mItemStoryComment.setUIFormData(mBean);
        //隐藏查看全部回复按钮
        mItemStoryComment.hideReplyCount();
    }

    public void setToUser(String userId, String username) {
        mCommentView.setToUser(userId, username);
    }

    /**
     * Prepends the new reply, resets the input through submitSuccess and raises the stored count
     * by one. For example, a count of 4 becomes 5 and the label is rewritten.
     */
    public void postReviewReplySuccess(StoryReviewReplyListModel.ReplyListBean replyBean) {
        mAdapter.addData(0, replyBean);
        mAdapter.notifyDataSetChanged();
        mCommentView.submitSuccess();
        mBean.getVo().setReplyNum(mBean.getVo().getReplyNum() + 1);
        setReplyNum(mBean.getVo().getReplyNum());
    }

    public void onHide() {
        hide();
    }


    /**
     * hide detaches only when its exit animation ends, so this stays true while that animation
     * runs.
     */
    public boolean isShow() {
        return mWindowGroupView.indexOfChild(mBottomDialogView) != -1;
    }

    /**
     * Acts as a toggle: it attaches the panel without animation when detached, and hides it
     * otherwise.
     */
    public void showNoAnim(){
        if (mWindowGroupView.indexOfChild(mBottomDialogView) == -1) {
            int windowHeight = UIUtils.getWindowHeight(WLLibrary.mContext);
            ViewGroup.LayoutParams layoutParams = rvCommentList.getLayoutParams();
            // The list gets three fifths of the window height; a 2000 px window gives 1200 px.
            layoutParams.height = windowHeight * 3 / 5;
            mWindowGroupView.addView(mBottomDialogView);
            mViewBg.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            hide();
        }
    }

    /**
     * Same toggle as showNoAnim, but with 150 ms enter animations on the background and the sheet.
     */
    public void show() {
        if (mWindowGroupView.indexOfChild(mBottomDialogView) == -1) {
            int windowHeight = UIUtils.getWindowHeight(WLLibrary.mContext);
            ViewGroup.LayoutParams layoutParams = rvCommentList.getLayoutParams();
            layoutParams.height = windowHeight * 3 / 5;
            mWindowGroupView.addView(mBottomDialogView);
            Animation bottomBgAnimation = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_enter_bg_anim);
            bottomBgAnimation.setDuration(150);
            Animation bottomAnimation = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.dialog_enter_anim_right_in);
            bottomAnimation.setDuration(150);
            mViewBg.startAnimation(bottomBgAnimation);
            viewBottom.startAnimation(bottomAnimation);
            mViewBg.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            hide();
        }
    }

    public void hide() {
        hide(AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.dialog_exit_anim_right_out));
    }

    /**
     * Both views turn GONE at once and the panel is removed from the content group in the
     * background animation's end callback. Calling show before that callback runs finds the panel
     * still attached and hides it instead.
     */
    public void hide(Animation animation) {
        mCommentView.hideKeyboard();
        Animation bottomBgAnimation = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_exit_bg_anim);
        bottomBgAnimation.setDuration(150);
        mViewBg.setAnimation(bottomBgAnimation);
        viewBottom.startAnimation(animation);
        bottomBgAnimation.start();
        mViewBg.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);
        bottomBgAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Detaching here is what makes isShow false and lets show attach the panel again.
                mWindowGroupView.removeView(mBottomDialogView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setupKeyboard() {
        mCommentView.setupPan(mActivity);
    }

    /**
     * 评论点赞
     */
    public void onStoryReviewLikeSuccessEvent(StoryReviewLikeSuccessEvent event) {
        // Only events for this comment apply; the comment item is redrawn from the bean's current
        // like flag and like count.
        if (mBean.getVo().getReviewId() == event.getReviewId()) {
            mItemStoryComment.setLike(mBean.getVo().isLike(), mBean.getVo().getLikeNum());
        }
    }

    /**
     * On failure the item is likewise redrawn from whatever like state the bean holds.
     */
    public void onStoryReviewLikeErrorEvent(StoryReviewLikeErrorEvent event) {
        if (mBean.getVo().getReviewId() == event.getReviewId()) {
            mItemStoryComment.setLike(mBean.getVo().isLike(), mBean.getVo().getLikeNum());
        }
    }


    public void onDeleteReviewEvent(DeleteReviewEvent event) {
        // When this comment itself is deleted, the panel closes.
        if (mBean.getVo().getReviewId() == event.getReviewId()) {
            hide();
        }
    }

    /**
     * 删除回复
     */
    public void onDeleteReviewReplyEvent(DeleteReviewReplyEvent event){
        // Removes only the first reply whose id matches and lowers the stored count by one; if
        // nothing matches, the list and count stay unchanged.
        List<StoryReviewReplyListModel.ReplyListBean> beanList = mAdapter.getData();
        for (int i = 0 ; i < beanList.size(); i++){
            if (TextUtils.equals(beanList.get(i).getVo().getReplyId(),event.getReplyId())){
                mAdapter.remove(i);
                mBean.getVo().setReplyNum(mBean.getVo().getReplyNum() - 1);
                setReplyNum(mBean.getVo().getReplyNum());
                return;
            }
        }
    }

    public void selectPic(LocalMedia localMedia) {
        mCommentView.selectPic(localMedia);
    }

    public void showKeyBoard() {
        mCommentView.showKeyBoard();
    }

    /**
     * Both counters start at pageNum, so getData continues forward from it and getPreviousData
     * walks back from it. The reply at position on the loaded page is highlighted.
     */
    public void loadDataFromPageNum(int pageNum, int position) {
        mPageNum = pageNum;
        mPrePageNum = pageNum;
        // An earlier-pages header is only useful when pages exist before this one.
        if (mPageNum > 1) {
            mLoadPrePageNumView = new LoadPrePageNumView(mActivity);
            mAdapter.addHeaderView(mLoadPrePageNumView);
            mLoadPrePageNumView.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadPrePageNumView.showLoadAmin();
                    getPreviousData();
                }
            });
        }
        mParamModel.setPageNum(mPageNum);
        ServiceApi.basePostRequest("story/review/reply/list/v510", mParamModel, StoryReviewReplyListModel.class)
                .subscribe(new HttpObserver<Resource<StoryReviewReplyListModel>>() {
                    @Override
                    public void onNext(Resource<StoryReviewReplyListModel> listResource) {
                        super.onNext(listResource);
                        if (listResource.status == Resource.Status.SUCCESS) {
                            // Any exception while applying the page is swallowed, leaving the list
                            // as it was.
                            try {
                                // The reply is highlighted only if the page holds enough replies;
                                // position 3 needs at least 4.
                                if (listResource.data.getReplyList().size() > position) {
                                    listResource.data.getReplyList().get(position).getVo().setChangeColor(true);
                                }
                                // Replaces any replies already shown with this page.
                                mAdapter.setNewData(listResource.data.getReplyList());
                                // Posted so the scroll runs after the list has laid out the new
                                // data; the +1 offsets the adapter's header row.
                                rvCommentList.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            rvCommentList.smoothScrollToPosition(position + 1);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    }
                });
    }

    /**
     * Steps back one page and prepends it. From page 3, the first click loads page 2 and shows the
     * button again. The second click loads page 1, and because the counter reached 1, the header
     * is removed 500 ms later. Any later call drops the counter below 1 and returns without a
     * request.
     */
    private void getPreviousData() {
        mPrePageNum = mPrePageNum - 1;
        if (mPrePageNum <= 1) {
            isNeedHideHead = true;
        }
        if (mPrePageNum < 1) {
            return;
        }
        mParamModel.setPageNum(mPrePageNum);
        ServiceApi.basePostRequest("story/review/reply/list/v510", mParamModel, StoryReviewReplyListModel.class)
                .subscribe(new HttpObserver<Resource<StoryReviewReplyListModel>>() {
                    @Override
                    public void onNext(Resource<StoryReviewReplyListModel> listResource) {
                        super.onNext(listResource);
                        if (listResource.status == Resource.Status.SUCCESS) {
                            if (mAdapter.getData() != null) {
                                // Earlier replies go in front of those already shown.
                                mAdapter.addData(0, listResource.data.getReplyList());
                            } else {
                                mAdapter.setNewData(listResource.data.getReplyList());
                            }
                            if (isNeedHideHead) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.removeHeaderView(mLoadPrePageNumView);
                                    }
                                }, 500);
                            } else {
                                // Shows the button again so another earlier page can be requested.
                                mLoadPrePageNumView.showBtn();
                            }
                        }
                    }
                });
    }

    public void clearFocus() {
        mCommentView.clearFocus();
    }

    /**
     * Page 1 replaces the list and later pages append to it.
     */
    public void getData() {
        mPageNum++;
        // Captured per request, so the callback chooses between replace and append by the page it
        // asked for, not by mPageNum when the response arrives.
        final int requestPageNum = mPageNum;
        // This is the same object as mParamModel, so setting the page here also changes the shared
        // model.
        StoryReviewReplyParamModel paramModel = mParamModel;
        paramModel.setPageNum(mPageNum);
        ServiceApi.basePostRequest("story/review/reply/list/v510", paramModel, StoryReviewReplyListModel.class)
                .subscribe(new HttpObserver<Resource<StoryReviewReplyListModel>>() {
                    @Override
                    public void onNext(Resource<StoryReviewReplyListModel> listResource) {
                        super.onNext(listResource);
                        if (listResource.status == Resource.Status.SUCCESS) {
                            if (requestPageNum == 1) {
                                mAdapter.setNewData(listResource.data.getReplyList());
                            } else {
                                mAdapter.addData(listResource.data.getReplyList());
                            }
                        }
                    }
                });
    }
}
