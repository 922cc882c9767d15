/*
 * Shows POI search results with a title and an address line, using the same row layout and address
 * rule as MapLocationDataAdapter but with no selection tracking.
 */
package com.callarix.keji.chat.adapter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.chat.R;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class MapLocationSearchAdapter extends WLQuickAdapter<PoiItem,BaseViewHolder> {


    public MapLocationSearchAdapter() {
        super(R.layout.item_map_location_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_address,getAddress(item));
    }

    /**
     * Joins the non-empty province, city and snippet with no separators; if all are empty, the
     * result is "".
     */
    public String getAddress(PoiItem item) {
        String address = "";
        if(!TextUtils.isEmpty(item.getProvinceName())){
            address += item.getProvinceName();
        }
        if(!TextUtils.isEmpty(item.getCityName())){
            address += item.getCityName();
        }
        if(!TextUtils.isEmpty(item.getSnippet())){
            address += item.getSnippet();
        }
        return address;
    }
}
