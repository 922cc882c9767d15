package com.callarix.keji.widget;

import com.callarix.keji.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's load-more footer for the list adapters: a loading line, a failure line to tap for a
 * retry and an end line.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
