package com.callarix.keji.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.SelectCityModel;
import com.callarix.keji.widget.list.WLQuickAdapter;

/**
 * The cities whose names contain the search text, one name a row.
 */
public class SearchCityAdapter extends WLQuickAdapter<SelectCityModel.AllBean.CityBean, BaseViewHolder> {

    public SearchCityAdapter() {
        super(R.layout.item_search_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCityModel.AllBean.CityBean item) {
        helper.setText(R.id.tv_city_name, item.getName());
    }
}
