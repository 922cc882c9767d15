package com.callarix.keji.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.callarix.keji.R;

/**
 * A list that asks for a refresh when pulled down at its top and for more items when its footer
 * ("load more") comes into view or is tapped. Each request is made once until stopRefresh or
 * stopLoadMore reports it done.
 */
public class CallaRixListview extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    private final TextView mFooter;
    private boolean mPullRefresh = true;
    private boolean mPullLoad;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY = -1;

    public CallaRixListview(Context context) {
        this(context, null);
    }

    public CallaRixListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooter.setPadding(pad, pad, pad, pad);
        mFooter.setText(R.string.load_more_tap);
        mFooter.setOnClickListener(v -> loadMore());
        mFooter.setVisibility(GONE);
        addFooterView(mFooter, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoad = enable;
        mFooter.setVisibility(enable ? VISIBLE : GONE);
    }

    public void VisFootView() {
        mFooter.setVisibility(VISIBLE);
    }

    public void GoneFootView() {
        mFooter.setVisibility(GONE);
    }

    public void stopRefresh() {
        mRefreshing = false;
    }

    public void stopLoadMore() {
        mLoading = false;
    }

    private void loadMore() {
        if (!mPullLoad || mLoading || mListener == null) return;
        mLoading = true;
        mListener.onLoadMore();
    }

    /** AbsListView calls this after every scroll step: reaching the footer loads more. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getCount() > getFooterViewsCount() + getHeaderViewsCount()
                && getLastVisiblePosition() == getCount() - 1 && mFooter.getVisibility() == VISIBLE) {
            loadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float pulled = ev.getY() - mDownY;
                boolean atTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
                if (mPullRefresh && !mRefreshing && mListener != null && atTop && mDownY >= 0
                        && pulled > 80 * getResources().getDisplayMetrics().density) {
                    mRefreshing = true;
                    mListener.onRefresh();
                }
                break;
            default:
                mDownY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
