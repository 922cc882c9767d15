/*
 * Lists a merchant's discounts, each drawn by a MerchantsDiscountsItem view from its bean.
 */
package com.callarix.keji.other.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.model.CouponsListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.view.MerchantsDiscountsItem;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class MerchantsDiscountsAdapter extends WLQuickAdapter<CouponsListModel.DiscountListBean, BaseViewHolder> {

    public MerchantsDiscountsAdapter() {
        super(R.layout.adapter_merchants_discounts);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsListModel.DiscountListBean item) {
        // The layout root is the custom item view, and setData passes it the whole discount bean.
        MerchantsDiscountsItem itemView = helper.getView(R.id.rootView);
        itemView.setData(item);

    }
}
