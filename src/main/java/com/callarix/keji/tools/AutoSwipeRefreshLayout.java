package com.callarix.keji.tools;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * A pull-to-refresh layout that can also start a refresh by itself (autoRefresh): it shows the
 * spinner and tells its listener, as a pull would.
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {
    private OnRefreshListener mListener;

    public AutoSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        super.setOnRefreshListener(listener);
    }

    public void autoRefresh() {
        setRefreshing(true);
        if (mListener != null) mListener.onRefresh();
    }
}
