/*
 * Shows a bottom sheet of story comments by inflating a layout and attaching it to the activity's
 * content view instead of using a real Dialog, animating a dimmed background and a bottom panel in
 * and out. Comments come page by page from the "story/review/list/v510" endpoint:
 * getDataFromPageNum opens at a chosen page, getPreviousData walks backward through a header
 * button, and getNextData appends through the adapter's load-more hook. Tapping a comment opens a
 * StoryDetailSubCommentDialog for its replies. Image picks, keyboard requests, like changes and
 * deletions go to that sub dialog when it exists or is showing, and otherwise to this sheet's
 * CommentView. setCallBack must run before any item tap or showSubCommentDidalog, since both read
 * mCallBack.
 */
package com.callarix.keji.widget.button;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.adapter.CommentListAdapter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.DeleteReviewEvent;
import com.callarix.keji.event.DeleteReviewReplyEvent;
import com.callarix.keji.model.StoryCommentListModel;
import com.callarix.keji.model.StoryReviewLikeErrorEvent;
import com.callarix.keji.model.StoryReviewLikeSuccessEvent;
import com.callarix.keji.model.StoryReviewListParamModel;
import com.callarix.keji.model.StoryReviewReplyListModel;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.LinearLayoutManagerWithSmoothScroller;
import com.callarix.keji.widget.LoadPrePageNumView;
import com.callarix.keji.widget.comment.CommentView;
import com.callarix.keji.wllibrary.R;

import java.util.List;

public class StoryDetailCommentDialog {

    /**
     * 添加activity的根视图
     */
    private ViewGroup mWindowGroupView;

    /**
     * dialog根视图
     */
    private View mBottomDialogView;

    /**
     * 总评论个数
     */
    private TextView tvReplyCount;

    /**
     * 列表容器
     */
    private RecyclerView rvCommentList;
    /**
     * The adapter's data list is the one the like and delete handlers below search and change in
     * place.
     */
    private CommentListAdapter mAdapter;

    private View mViewBg;
    private View viewBottom;
    /**
     * Input box at the bottom of the sheet; its callback is wired only in setCallBack.
     */
    private CommentView mCommentView;

    private Activity mActivity;
    private CallBack mCallBack;
    private ViewDragHelper mDragHelper;
    /**
     * 当前Dialog显示页数
     */
    private int mPagerNum = 0;
    /**
     * 故事id
     */
    private String mStroyId;
    /**
     * 评论个数
     */
    private int mReviewNum = 0;

    /**
     * 是否可以继续请求更多
     * 没用
     */
    private boolean canLoadMore = false;
    /**
     * The sub dialog created most recently; it stays null until the first item tap or
     * showSubCommentDidalog, and each later one replaces it.
     */
    private StoryDetailSubCommentDialog mSubCommentDialog;


    /**
     * callBack must be non-null; it is kept so that each sub dialog can later ask it for its own
     * callback.
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
        mCommentView.setCallBack(callBack.setupCommentCallBack());
    }

    /**
     * Builds and wires the views but does not attach them; nothing appears until show() is called.
     */
    public StoryDetailCommentDialog(Activity activity, String stroyId, int mReviewNum) {
        mActivity = activity;
        mStroyId = stroyId;
        this.mReviewNum = mReviewNum;
        // android.R.id.content is the activity's content frame, so adding the sheet there draws it
        // over the activity's own UI.
        mWindowGroupView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        mBottomDialogView = LayoutInflater.from(mActivity).inflate(R.layout.weight_store_comment_bottom_dialog, null);


        tvReplyCount = mBottomDialogView.findViewById(R.id.tv_reply_count);
        rvCommentList = mBottomDialogView.findViewById(R.id.rv_comment_list);
        mViewBg = mBottomDialogView.findViewById(R.id.dialog_bg);
        viewBottom = mBottomDialogView.findViewById(R.id.view_bottom);
        mCommentView = mBottomDialogView.findViewById(R.id.view_comment);
        //点击其他
        mBottomDialogView.findViewById(R.id.view_input).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //是否显示键盘
                return mCommentView.checkShowingKeyBorad();
            }
        });

        mBottomDialogView.findViewById(R.id.dialog_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A background tap first closes an open sub dialog; the sheet itself hides only
                // when no sub dialog was showing.
                if (!hideSubDialog()) {
                    hide();
                }
            }
        });


        //隐藏
        mBottomDialogView.findViewById(R.id.iv_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the background tap: the sub dialog closes first, then the sheet.
                if (!hideSubDialog()) {
                    hide();
                }
            }
        });


        mCommentView.setText("回复");

        setupKeyboard();
        setupUI();
        mCommentView.setId(stroyId);
    }

    /**
     * Builds the header label. A positive count is appended, e.g. 12 gives "全部评论：12"; zero or a
     * negative count shows the label alone.
     */
    private void setReplyCount() {
        String replyCount = "";
        if (mReviewNum > 0) {
            replyCount = "全部评论：" + mReviewNum;
        } else {
            replyCount = "全部评论";
        }
        tvReplyCount.setText(replyCount);
    }

    private void setupUI() {
        setReplyCount();

        mAdapter = new CommentListAdapter();
        // This view shows whenever the list holds no items.
        mAdapter.setDefultEmptyView("暂无数据");
        rvCommentList.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(mActivity));
        rvCommentList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // hide() sets mViewBg to GONE at once, so taps that arrive while the sheet is
                // closing open no sub dialog.
                if (mViewBg.isShown()) {
                    mSubCommentDialog = new StoryDetailSubCommentDialog(mActivity, mAdapter.getData().get(position));
                    mSubCommentDialog.setCallBack(mCallBack.setupSubCommentCallBack());
                    mSubCommentDialog.show();
                        // Replies are requested 150 ms after show() is called, not at once; the
                        // Handler posts to the thread that handled the click.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSubCommentDialog.getData();
                            }
                        }, 150);
                }
            }
        });

        // Fires as rvCommentList scrolls near its end; each call asks for the page after
        // mPagerNum.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getNextData();
            }
        },rvCommentList);
    }

    /**
     * 直接打开二级评论，并从指定页加载
     * @param pageNum 页数
     * @param model    评论内容
     */
    public void showSubCommentDidalog(int pageNum, int commentId, StoryCommentListModel.ReviewListBean model,String metionUserName, String location) {
        // Opens the replies of model with no animation, starting at pageNum with commentId passed
        // through, sets the reply target, and then hides this sheet behind it.
        mSubCommentDialog = new StoryDetailSubCommentDialog(mActivity, model);
        mSubCommentDialog.setCallBack(mCallBack.setupSubCommentCallBack());
        mSubCommentDialog.showNoAnim();
        mSubCommentDialog.loadDataFromPageNum(pageNum,commentId);
        mSubCommentDialog.setToUser(metionUserName, location);
        hide();
    }

    /**
     * 设置数据
     */
    public void refreshData(List<StoryCommentListModel.ReviewListBean> listBeans) {
        // Replaces the whole list, dropping any pages loaded before.
        mAdapter.setNewData(listBeans);
    }

    /**
     * 最前面增加
     */
    public void addTopData(List<StoryCommentListModel.ReviewListBean> datas) {

        // Index 0 puts the batch above everything already shown.
        mAdapter.addData(0, datas);
    }

    public void addPreData(List<StoryCommentListModel.ReviewListBean> datas) {
        // Earlier pages go above the ones already shown, keeping page order from top to bottom.
        mAdapter.addData(0, datas);
    }

    public void addData(List<StoryCommentListModel.ReviewListBean> datas) {
        // Appends after the last item, for pages after those already shown.
        mAdapter.addData(datas);
    }

    public void onHide() {
        hide();
    }


    public boolean isShow() {
        // Stays true during the exit animation, because the view is removed only when that
        // animation ends.
        return mWindowGroupView.indexOfChild(mBottomDialogView) != -1;
    }

    public void show() {
        // Integer math multiplies first, so a 1999 px window gives 1199 px; dividing first would
        // give 1197.
        int windowHeight = UIUtils.getWindowHeight(WLLibrary.mContext);
        //设置评论列表占屏幕高度为3/5
        rvCommentList.getLayoutParams().height = (windowHeight * 3 / 5); //设置RecyclerView 的高度
        // show() acts as a toggle: if the sheet is already attached it hides instead.
        if (mWindowGroupView.indexOfChild(mBottomDialogView) == -1) {
            mWindowGroupView.addView(mBottomDialogView);
            //背景移入
            Animation animation_bg = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_enter_bg_anim);
            //设置动画移入时间
            animation_bg.setDuration(150);
            //dialog移入
            Animation animation_dialog = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.dialog_enter_anim);
            //设置动画移入时间
            animation_dialog.setDuration(150);
            //开启动画
            mViewBg.startAnimation(animation_bg);
            viewBottom.startAnimation(animation_dialog);

            // Both views must be VISIBLE for item clicks to work, since the click handler checks
            // mViewBg.isShown().
            mViewBg.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            hide();
        }
    }

    /**
     * Plays the exit animations and detaches the sheet only when the background animation ends.
     */
    public void hide() {
        //背景移出
        Animation animation = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.select_area_exit_bg_anim);
        animation.setDuration(200);

        mViewBg.setAnimation(animation);
        //dialog移出
        Animation animation_dialog = AnimationUtils.loadAnimation(WLLibrary.mContext, R.anim.dialog_exit_anim);
        animation_dialog.setInterpolator(new DecelerateInterpolator());//设置插值器，决定动画效果，这个是动画越来越慢
        animation_dialog.setDuration(200);

        viewBottom.startAnimation(animation_dialog);


        //开启动画
        animation.start();
        // Views go GONE right away, so isShown() is false during the exit and item taps are
        // ignored.
        mViewBg.setVisibility(View.GONE);
        viewBottom.setVisibility(View.GONE);
        //监听动画事件
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // A disabled background gives no click callbacks, so repeated taps cannot start
                // hide() again while it is running.
                mViewBg.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewBg.setEnabled(true);
                // Detaching here is what makes isShow() return false and lets a later show()
                // attach again.
                mWindowGroupView.removeView(mBottomDialogView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void setupKeyboard() {
        // Hands the activity to CommentView for its handling of the soft keyboard.
        mCommentView.setupPan(mActivity);
    }

    /**
     * Lowest page loaded so far when moving backward; getPreviousData lowers it one page at a
     * time.
     */
    private int mPreCount = 0;
    /**
     * Position within the first loaded page to highlight and scroll to, or -1 for none; it is
     * reset after the scroll.
     */
    private int mIndex = -1;

    /**
     * Both counters start at pageNum, so load-more asks for pageNum+1 and the header asks for
     * pageNum-1. For pageNum 3, page 3 is fetched and prepended, scrolling loads 4, 5 and so on,
     * and header taps load 2 and then 1.
     */
    public void getDataFromPageNum(int pageNum, int commentIndex) {
        this.mPreCount = pageNum;
        mPagerNum = pageNum;
        mIndex = commentIndex;

        // The header for earlier pages is added only when there is a page before this one.
        if (this.mPreCount > 1) {
            mLoadPrePageNumView = new LoadPrePageNumView(mActivity);
            mAdapter.setHeaderView(mLoadPrePageNumView);
            mLoadPrePageNumView.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLoadPrePageNumView.showLoadAmin();
                    getPreviousData();
                }
            });
        }

        // Pages below 1 are never requested; with pageNum 0 only the counters are set, so the
        // first getNextData fetches page 1.
        if (mPreCount < 1) {
            return;
        }
        StoryReviewListParamModel storyInfo = new StoryReviewListParamModel();
        storyInfo.setStoryId(mStroyId);
        storyInfo.setPageNum(mPreCount);
        ServiceApi.basePostRequest("story/review/list/v510", storyInfo, StoryCommentListModel.class)
                .subscribe(new HttpObserver<Resource<StoryCommentListModel>>() {
                    @Override
                    public void onNext(Resource<StoryCommentListModel> mStoryCommentListModelResource) {
                        super.onNext(mStoryCommentListModelResource);
                        if (mStoryCommentListModelResource.status == Resource.Status.SUCCESS) {
                            // Any exception from the response data is swallowed here, so a bad
                            // payload leaves the list unchanged rather than crashing.
                            try {
                                //设置颜色
                                if (mIndex >= 0 && mStoryCommentListModelResource.data.getReviewList().size()>mIndex){
                                    mStoryCommentListModelResource.data.getReviewList().get(mIndex).getVo().setChangeColor(true);
                                }
                                addPreData(mStoryCommentListModelResource.data.getReviewList());
                            }catch (Exception e){}
                            if (mIndex != -1) {
                                // Posting defers the scroll until after the insertion is laid out.
                                // When a header occupies position 0 the target moves down by one,
                                // e.g. mIndex 4 becomes position 5.
                                rvCommentList.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        rvCommentList.smoothScrollToPosition(mIndex + (mAdapter.getHeaderLayoutCount() > 0 ? 1 : 0));
                                        mIndex = -1;
                                    }
                                });
                            }
                        }
                    }
                });


    }

    /**
     * Lowers the page before the request. From 3 it fetches 2 and keeps the header; the next tap
     * reaches 1, sets the hide flag, fetches page 1 and then drops the header.
     */
    private void getPreviousData() {
        mPreCount--;
        if (mPreCount <= 1) {
            isNeedHideLoadMoreHead = true;
        }
        if (mPreCount < 1) {
            return;
        }
        StoryReviewListParamModel storyInfo = new StoryReviewListParamModel();
        storyInfo.setStoryId(mStroyId);
        storyInfo.setPageNum(mPreCount);
        ServiceApi.basePostRequest("story/review/list/v510", storyInfo, StoryCommentListModel.class)
                .subscribe(new HttpObserver<Resource<StoryCommentListModel>>() {
                    @Override
                    public void onNext(Resource<StoryCommentListModel> mStoryCommentListModelResource) {
                        super.onNext(mStoryCommentListModelResource);
                        if (mStoryCommentListModelResource.status != Resource.Status.SUCCESS) {
                            // On failure the counter and flag are restored, so the next header tap
                            // retries the same page.
                            mPreCount++;
                            isNeedHideLoadMoreHead = false;
                            mLoadPrePageNumView.showBtn();
                            return;
                        }
                        addPreData(mStoryCommentListModelResource.data.getReviewList());
                        if (isNeedHideLoadMoreHead) {
                            // The header is removed 500 ms after page 1 has been prepended.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.removeHeaderView(mLoadPrePageNumView);
                                }
                            }, 500);
                        } else {

                            // More earlier pages remain, so the header goes back to its button
                            // state.
                            mLoadPrePageNumView.showBtn();
                        }


                    }
                });
    }

    /**
     * 是否需要隐藏LoadPrePageNumView
     */
    boolean isNeedHideLoadMoreHead = false;

    /**
     * Raises the page before the request; on failure it lowers it again and calls loadMoreFail, so
     * the next attempt asks for the same page.
     */
    public void getNextData() {


        mPagerNum++;
        StoryReviewListParamModel storyInfo = new StoryReviewListParamModel();
        storyInfo.setStoryId(mStroyId);
        storyInfo.setPageNum(mPagerNum);
        ServiceApi.basePostRequest("story/review/list/v510", storyInfo, StoryCommentListModel.class)
                .subscribe(new HttpObserver<Resource<StoryCommentListModel>>() {
                    @Override
                    public void onNext(Resource<StoryCommentListModel> mStoryCommentListModelResource) {
                        super.onNext(mStoryCommentListModelResource);
                        if (mStoryCommentListModelResource.status != Resource.Status.SUCCESS) {
                            mPagerNum--;
                            mAdapter.loadMoreFail();
                            return;
                        }
                        addData(mStoryCommentListModelResource.data.getReviewList());
                    }
                });
    }

    /**
     * 发布评论成功之后
     */
    public void postReviewSuccess(StoryCommentListModel.ReviewListBean data) {
        // The new comment goes at the top, the count goes up by one and the header is redrawn;
        // submitSuccess resets the input box.
        mAdapter.addData(0, data);
        mAdapter.notifyDataSetChanged();
        mCommentView.submitSuccess();
        mReviewNum++;
        setReplyCount();
    }

    public void selectPic(LocalMedia lm) {
        if (mSubCommentDialog!=null&&mSubCommentDialog.isShow()) {
            mSubCommentDialog.selectPic(lm);
        }else{
            mCommentView.selectPic(lm);
        }
    }

    public void postReviewReplySuccess(StoryReviewReplyListModel.ReplyListBean data) {
        mSubCommentDialog.postReviewReplySuccess(data);
    }

    /**
     * Finds the first comment with a matching review id and flips its like flag. The count moves
     * against the success handler, up when it was liked and down when it was not. The "Like"
     * payload lets the adapter rebind just that part. The event also goes to any sub dialog,
     * showing or not.
     */
    public void onStoryReviewLikeErrorEvent(StoryReviewLikeErrorEvent event) {
        List<StoryCommentListModel.ReviewListBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getVo().getReviewId() == event.getReviewId()) {
                data.get(i).getVo().setLikeNum(data.get(i).getVo().isLike() ? data.get(i).getVo().getLikeNum() + 1 : data.get(i).getVo().getLikeNum() - 1);
                data.get(i).getVo().setLike(!data.get(i).getVo().isLike());
                mAdapter.notifyItemChanged(i, "Like");
                break;
            }
        }
        if (mSubCommentDialog!=null) {
            mSubCommentDialog.onStoryReviewLikeErrorEvent(event);
        }
    }

    /**
     * Toggles the first matching comment: an unliked one with 5 likes becomes liked with 6, and a
     * liked one drops by one. It then forwards the event to any sub dialog.
     */
    public void onStoryReviewLikeSuccessEvent(StoryReviewLikeSuccessEvent event) {
        List<StoryCommentListModel.ReviewListBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getVo().getReviewId() == event.getReviewId()) {
                data.get(i).getVo().setLikeNum(data.get(i).getVo().isLike() ? data.get(i).getVo().getLikeNum() - 1 : data.get(i).getVo().getLikeNum() + 1);
                data.get(i).getVo().setLike(!data.get(i).getVo().isLike());
                mAdapter.notifyItemChanged(i, "Like");
                break;
            }
        }
        if (mSubCommentDialog!=null) {
            mSubCommentDialog.onStoryReviewLikeSuccessEvent(event);
        }
    }

    /**
     * Removes the first matching comment and lowers the header count. If no id matches, the list
     * and count stay unchanged, but the event still reaches the sub dialog.
     */
    public void onDeleteReviewEvent(DeleteReviewEvent event) {
        List<StoryCommentListModel.ReviewListBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getVo().getReviewId() == event.getReviewId()) {
                mAdapter.remove(i);
                mReviewNum--;
                setReplyCount();
                break;
            }
        }

        if (mSubCommentDialog!=null) {
            mSubCommentDialog.onDeleteReviewEvent(event);
        }
    }

    /**
     * Reply deletions only matter to the sub dialog, which lists the replies.
     */
    public void onDeleteReviewReplyEvent(DeleteReviewReplyEvent event) {
        if (mSubCommentDialog != null) {
            mSubCommentDialog.onDeleteReviewReplyEvent(event);
        }
    }


    /**
     * The keyboard opens for whichever input is on top: the sub dialog's when it is showing,
     * otherwise this sheet's.
     */
    public void showKeyBoard() {
        if(mSubCommentDialog!=null&&mSubCommentDialog.isShow()) {
            mSubCommentDialog.showKeyBoard();
        } else {
            mCommentView.showKeyBoard();
        }
    }



    /**
     * 点击非回复框之外部分,取消回复框焦点
     */
    public void clearFocus() {
        // Clears focus in both inputs, since either may hold it.
        if (mCommentView!=null){
        mCommentView.clearFocus();}
        if (mSubCommentDialog!=null)
        {
            mSubCommentDialog.clearFocus();
        }
    }

    /**
     * Created only by getDataFromPageNum when it starts past page 1; getPreviousData and its
     * callbacks use it after that.
     */
    private LoadPrePageNumView mLoadPrePageNumView;

    /**
     * 关闭二级评论
     * @return 二级评论dialog正在显示并已被隐藏时返回true
     */
    public boolean hideSubDialog() {
        // Returns true only when a sub dialog was showing and has now been told to hide, which
        // lets callers skip hiding this sheet.
        if(mSubCommentDialog!=null&&mSubCommentDialog.isShow()){
            mSubCommentDialog.hide();
            return true;
        }
        return false;
    }

    /**
     * Supplies the callbacks this sheet cannot build itself: one for its own input box, and one
     * for each sub dialog it creates.
     */
    public interface CallBack {
        CommentView.CallBack setupCommentCallBack();

        StoryDetailSubCommentDialog.CallBack setupSubCommentCallBack();
    }
}
