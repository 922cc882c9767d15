/*
 * An adapter base for several item types that enables load-more from the size of each batch and
 * shows a stored empty view when there is no data. setNewData and addData first set load-more,
 * then apply the data, then check for an empty list. The empty view appears only if a view was
 * supplied and showing is switched on.
 */
package com.callarix.keji.widget.list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Collection;
import java.util.List;

public abstract class WLMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    private View mEmptyView;
    private boolean isShowEmptyView = false;

    public WLMultiItemQuickAdapter(List<T> data) {
        super(data);
        // Lets the header and footer show together with the empty view.
        setHeaderFooterEmpty(true, true);
        setLoadMoreView(new LoadMoreView());
    }

    public void setDelayEmptyView(View delayEmptyView) {
        this.isShowEmptyView = true;
        this.mEmptyView = delayEmptyView;
    }

    public void setDefultEmptyView(String msg) {
        this.isShowEmptyView = true;
        setDelayEmptyView(EmptyDataView.emptyDataView(msg));
    }

    public void showEmptyView(boolean show) {
        this.isShowEmptyView = show;
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        // A batch of 20 or more counts as a full page, so another load is allowed. For example, 20
        // items turns load-more on and 7 turns it off.
        if (data != null && data.size() >= 20) {
            setEnableLoadMore(true);
        } else {
            setEnableLoadMore(false);
        }
        // A null list leaves the current data in place, but load-more has already been turned off
        // above.
        if (data == null) {
            return;
        }
        super.setNewData(data);
        checkEmptyData();
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        if (newData != null && newData.size() >= 20) {
            setEnableLoadMore(true);
        } else {
            setEnableLoadMore(false);
        }
        // Only a batch that turned load-more back on ends the loading state here. A short batch
        // disables load-more instead.
        if (isLoadMoreEnable()) {
            loadMoreComplete();
        }
        if (newData != null) {
            super.addData(newData);
        }
        checkEmptyData();
    }


    /**
     * 检测是否空view
     */
    private void checkEmptyData() {
        // When items exist nothing is changed, and the empty view is never removed here.
        if (getData().size() == 0) {
            if (mEmptyView != null && isShowEmptyView) {
                setEmptyView(mEmptyView);
            }
        }
    }
}
