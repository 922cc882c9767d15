/*
 * Lists map search results with a title and an address, and tracks one selected result, showing
 * the check view only on that row. setNewData selects the first result. setSelectIndex moves the
 * selection: it hides the last check view shown right away and rebinds the newly chosen row.
 */
package com.callarix.keji.module.chat.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;

import java.util.List;

public class MapLocationDataAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
    private View mOldView;
    private PoiItem mSelectPoiItem;

    public MapLocationDataAdapter() {
        super(R.layout.item_map_location_data);
    }

    @Override
    public void setNewData(@Nullable List<PoiItem> data) {
        // Null or empty results are ignored, and the previous list and selection are kept.
        if (data == null || data.size() == 0) {
            return;
        }
        mSelectPoiItem = data.get(0);
        mOldView = null;
        super.setNewData(data);
    }

    public void setSelectIndex(PoiItem position, int index) {
        mSelectPoiItem = position;
        if (mOldView != null) {
            mOldView.setVisibility(View.INVISIBLE);
        }
        notifyItemChanged(index);
    }

    public PoiItem getSelectPoiIten() {
        return mSelectPoiItem;
    }


    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_address, getAddress(item));
        // The selection is compared by reference. The matching row's check view is remembered in
        // mOldView so that setSelectIndex can hide it without a full refresh.
        if (mSelectPoiItem == item) {
            mOldView = helper.getView(R.id.iv_select);
            helper.setVisible(R.id.iv_select, true);
        } else {
            helper.setVisible(R.id.iv_select, false);
        }
    }


    /**
     * Appends province, city and snippet in that order with no separator, skipping each part that
     * is null or empty. If every part is missing, the result is an empty string.
     */
    public String getAddress(PoiItem item) {
        String address = "";
        if (!TextUtils.isEmpty(item.getProvinceName())) {
            address += item.getProvinceName();
        }
        if (!TextUtils.isEmpty(item.getCityName())) {
            address += item.getCityName();
        }
        if (!TextUtils.isEmpty(item.getSnippet())) {
            address += item.getSnippet();
        }
        return address;
    }


}
