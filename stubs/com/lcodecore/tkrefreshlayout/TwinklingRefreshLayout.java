// Stand-in for TwinklingRefreshLayout (not served by the registry): pull down to refresh, reach the bottom (or pull up) to load more
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The first child from the layout is the content; the header sits above it and the bottom view
 * below it, shown only while refreshing or loading.
 */
public class TwinklingRefreshLayout extends LinearLayout {

    private final FrameLayout mHeadLayout;
    private final FrameLayout mBottomLayout;
    private View mChildView;
    private IHeaderView mHeadView;
    private IBottomView mBottomView;
    private PullListener mPullListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore = false;
    private boolean isRefreshing;
    private boolean isLoadingMore;
    private float mHeadHeight;
    private float mMaxHeadHeight;
    private float mBottomHeight;
    private float mTouchY;
    private final int mTouchSlop;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mHeadHeight = 80 * density;
        mMaxHeadHeight = 120 * density;
        mBottomHeight = 60 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadLayout = new FrameLayout(context);
        mHeadLayout.setVisibility(GONE);
        mBottomLayout = new FrameLayout(context);
        mBottomLayout.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mChildView = getChildCount() > 0 ? getChildAt(0) : null;
        addView(mHeadLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mBottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mChildView != null) {
            LayoutParams lp = (LayoutParams) mChildView.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            mChildView.setLayoutParams(lp);
            watchBottom(mChildView);
        }
    }

    private void watchBottom(View child) {
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) checkAutoLoad();
                }
            });
        } else if (child instanceof AbsListView) {
            ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) checkAutoLoad();
                }
            });
        }
    }

    private void checkAutoLoad() {
        if (autoLoadMore && enableLoadmore && !isLoadingMore && !isRefreshing
                && mChildView != null && !mChildView.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mChildView == null || isRefreshing || isLoadingMore) break;
                if (dy > mTouchSlop && enableRefresh && !mChildView.canScrollVertically(-1)) return true;
                if (dy < -mTouchSlop && enableLoadmore && !mChildView.canScrollVertically(1)) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - mTouchY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && enableRefresh) {
                    float fraction = dy / mHeadHeight;
                    if (mHeadView != null) mHeadView.onPullingDown(fraction, mMaxHeadHeight, mHeadHeight);
                    if (mPullListener != null) mPullListener.onPullingDown(this, fraction);
                } else if (dy < 0 && enableLoadmore) {
                    float fraction = -dy / mBottomHeight;
                    if (mBottomView != null) mBottomView.onPullingUp(fraction, mBottomHeight * 2, mBottomHeight);
                    if (mPullListener != null) mPullListener.onPullingUp(this, fraction);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dy >= mHeadHeight && enableRefresh) {
                    startRefresh();
                } else if (-dy >= mBottomHeight && enableLoadmore) {
                    startLoadMore();
                } else if (dy > 0) {
                    if (mPullListener != null) mPullListener.onRefreshCanceled();
                } else if (dy < 0 && mPullListener != null) {
                    mPullListener.onLoadmoreCanceled();
                }
                return true;
        }
        return true;
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) return;
        mHeadLayout.removeAllViews();
        mHeadView = headerView;
        View view = headerView.getView();
        if (view != null) mHeadLayout.addView(view);
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView == null) return;
        mBottomLayout.removeAllViews();
        mBottomView = bottomView;
        View view = bottomView.getView();
        if (view != null) mBottomLayout.addView(view);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        mPullListener = refreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
        if (autoLoadMore) setEnableLoadmore(true);
    }

    public void setHeaderHeight(float headHeight) {
        mHeadHeight = headHeight;
    }

    public void setMaxHeadHeight(float maxHeightDp) {
        mMaxHeadHeight = maxHeightDp;
    }

    public void setBottomHeight(float bottomHeight) {
        mBottomHeight = bottomHeight;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
    }

    public void setOverScrollRefreshShow(boolean show) {
    }

    public void setPureScrollModeOn() {
        enableRefresh = false;
        enableLoadmore = false;
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void startRefresh() {
        if (isRefreshing) return;
        isRefreshing = true;
        mHeadLayout.setVisibility(VISIBLE);
        if (mHeadView != null) mHeadView.startAnim(mMaxHeadHeight, mHeadHeight);
        if (mPullListener != null) mPullListener.onRefresh(this);
    }

    public void startLoadMore() {
        if (isLoadingMore) return;
        isLoadingMore = true;
        mBottomLayout.setVisibility(VISIBLE);
        if (mBottomView != null) mBottomView.startAnim(mBottomHeight * 2, mBottomHeight);
        if (mPullListener != null) mPullListener.onLoadMore(this);
    }

    public void finishRefreshing() {
        if (!isRefreshing) return;
        isRefreshing = false;
        if (mHeadView != null) {
            mHeadView.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                    mHeadLayout.setVisibility(GONE);
                    mHeadView.reset();
                }
            });
        } else {
            mHeadLayout.setVisibility(GONE);
        }
        if (mPullListener != null) mPullListener.onFinishRefresh();
    }

    public void finishLoadmore() {
        if (!isLoadingMore) return;
        isLoadingMore = false;
        mBottomLayout.setVisibility(GONE);
        if (mBottomView != null) {
            mBottomView.onFinish();
            mBottomView.reset();
        }
        if (mPullListener != null) mPullListener.onFinishLoadMore();
    }
}
