package com.callarix.keji.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.SelectCityModel;
import com.callarix.keji.widget.list.WLQuickAdapter;

import java.util.List;

/**
 * The city list: a letter head row for entries flagged frist, a city row for the others.
 */
public class SelectCityAdapter extends WLQuickAdapter<SelectCityModel.AllBean.CityBean, BaseViewHolder> {

    public SelectCityAdapter(List<SelectCityModel.AllBean.CityBean> data) {
        super(R.layout.item_select_city);
        if (data != null) setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectCityModel.AllBean.CityBean item) {
        helper.setText(R.id.tv_letter, item.getName());
        helper.setText(R.id.tv_city_name, item.getName());
        helper.setGone(R.id.tv_letter, item.isFrist());
        helper.setGone(R.id.tv_city_name, !item.isFrist());
    }
}
