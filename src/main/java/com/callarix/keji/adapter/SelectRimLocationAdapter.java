package com.callarix.keji.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.widget.list.WLQuickAdapter;

/**
 * Nearby places: the name and the address of each point of interest.
 */
public class SelectRimLocationAdapter extends WLQuickAdapter<PoiItem, BaseViewHolder> {

    public SelectRimLocationAdapter() {
        super(R.layout.item_select_rim_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_address, item.getSnippet());
    }
}
