/*
 * Binds each city list entry by passing it to the row's root view, which must be the ItemCityList
 * from adapter_city_list; that view fills in its own content.
 */
package com.callarix.keji.city.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.city.R;
import com.callarix.keji.city.weight.ItemCityList;
import com.callarix.keji.model.CityListModel;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class CityListAdapter extends WLQuickAdapter<CityListModel.CityListBean, BaseViewHolder> {
    public CityListAdapter() {
        super(R.layout.adapter_city_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListModel.CityListBean item) {
        ((ItemCityList) helper.itemView).setUI(item);
    }
}
