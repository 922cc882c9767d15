/*
 * Shows map search results as rows with a title and an address, and keeps no selection state.
 */
package com.callarix.keji.module.chat.adapter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;

/**
 * function: 地图搜索列表
 */

public class MapLocationSearchAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {


    public MapLocationSearchAdapter() {
        super(R.layout.item_map_location_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_address, getAddress(item));
    }


    /**
     * Builds the address by appending province, city and snippet with no separator and leaving out
     * each empty part. For example, with only city and snippet set, the result is the two joined
     * directly.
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
