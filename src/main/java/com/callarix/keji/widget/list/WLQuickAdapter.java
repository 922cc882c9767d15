/*
 * An adapter base for a single layout that sets load-more from batch size, shows an empty view and
 * can append an end-of-list footer. setNewData and addData set load-more, apply the data, then run
 * checkEmptyData and then setupLoadEndFootView. After each call, the footer matches the current
 * load-more state. The empty view is built lazily from mEmptyMsg unless a ready-made view was
 * supplied.
 */
package com.callarix.keji.widget.list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public abstract class WLQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private View mEmptyView;
    private boolean isShowEmptyView = false;
    private boolean isShowLoadEndFootView = false;
    private String mEmptyMsg = "暂无数据";

    public WLQuickAdapter(int layoutResId) {
        super(layoutResId);
        setHeaderFooterEmpty(true, true);
        setLoadMoreView(new LoadMoreView());
    }

    public void setDelayEmptyView(View delayEmptyView) {
        this.isShowEmptyView = true;
        this.mEmptyView = delayEmptyView;
    }

    public void setDefultEmptyView(String msg) {
        // This only stores the text. It is used only if mEmptyView is still null when
        // checkEmptyData first builds the view.
        this.isShowEmptyView = true;
        mEmptyMsg = msg;
    }

    public void setShowLoadEndFootView(boolean show) {
        this.isShowLoadEndFootView = show;
    }

    public void showEmptyView(boolean show) {
        this.isShowEmptyView = show;
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        if (data != null && data.size() >= 20) {
            setEnableLoadMore(true);
        } else {
            setEnableLoadMore(false);
        }
        if (data == null) {
            return;
        }
        super.setNewData(data);
        checkEmptyData();
        setupLoadEndFootView();
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        // Ends a load that is in progress before the batch size decides whether more loads are
        // allowed.
        if (isLoading()) {
            loadMoreComplete();
        }
        if (newData != null && newData.size() >= 20) {
            setEnableLoadMore(true);
        } else {
            setEnableLoadMore(false);
        }
        if (newData != null) {
            super.addData(newData);
        }
        checkEmptyData();
        setupLoadEndFootView();
    }

    /**
     * 加载完毕，显示加载完成footview
     */
    public void setupLoadEndFootView() {
        //开关打开&&有数据
        if (isShowLoadEndFootView && getData().size() > 0) {
            // For example, after addData with 8 items load-more is off, so the end footer is
            // added. A later batch of 20 turns load-more on and removes the footer.
            if (isLoadMoreEnable()) {//能加载更多?移除加载尽头footview
                if (loadMoreEndFootView != null) {
                    removeFooterView(loadMoreEndFootView);
                }
            } else {//增加加载尽头footview
                if (loadMoreEndFootView == null) {
                    synchronized (this) {
                        if (loadMoreEndFootView == null) {
                            loadMoreEndFootView = LoadEndFootView.loadMoreEnd();
                        }
                    }
                }
                // The parent check keeps the same view from being added twice.
                if (loadMoreEndFootView.getParent() == null) {
                    addFooterView(loadMoreEndFootView);
                }
            }
        }
    }

    public void setLoadEndFootView(String msg) {
        // Call this before the footer is first needed. setupLoadEndFootView creates the default
        // footer only when none exists.
        loadMoreEndFootView = LoadEndFootView.loadMoreEnd(msg);
    }

    /**
     * 检测是否空view，显示空view时移除加载尽头footview
     */
    private synchronized void checkEmptyData() {
        if (getData().size() == 0) {
            if (isShowEmptyView) {
                if (mEmptyView == null)
                    mEmptyView = EmptyDataView.emptyDataView(mEmptyMsg);
                setEmptyView(mEmptyView);
                // The empty view and the end footer are never shown together.
                if (loadMoreEndFootView != null) {
                    removeFooterView(loadMoreEndFootView);
                }
            }
        }
    }

    /**
     * Shared by setupLoadEndFootView, setLoadEndFootView and checkEmptyData. It stays null until a
     * footer is first needed or set.
     */
    View loadMoreEndFootView = null;

}
