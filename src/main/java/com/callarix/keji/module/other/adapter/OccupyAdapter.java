/*
 * Shows each occupied region as a row whose background image depends on the region type and whose
 * label is its name.
 */
package com.callarix.keji.module.other.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.OccupyModel;

public class OccupyAdapter extends BaseQuickAdapter<OccupyModel.DataBean.OccupyViewListBean, BaseViewHolder> {
    public OccupyAdapter() {
        super(R.layout.item_occupy);
    }

    @Override
    protected void convert(BaseViewHolder helper, OccupyModel.DataBean.OccupyViewListBean item) {
        int bgRes = R.mipmap.bg_province;
        // Types "1" to "4" pick the province, city, district and town backgrounds; any other
        // string keeps the province background set above.
        switch (item.getType()) {
            case "1":
                bgRes = R.mipmap.bg_province;
                break;
            case "2":
                bgRes = R.mipmap.bg_city;
                break;
            case "3":
                bgRes = R.mipmap.bg_district;
                break;
            case "4":
                bgRes = R.mipmap.bg_town;
                break;
        }
        helper.setImageResource(R.id.iv_bg, bgRes);
        helper.setText(R.id.tv_name, item.getName());
    }
}
