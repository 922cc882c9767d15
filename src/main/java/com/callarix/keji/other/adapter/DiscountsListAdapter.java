/*
 * Renders each discount bean through a CouponsItemView, which draws the item itself.
 */
package com.callarix.keji.other.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.model.CouponsListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.weight.CouponsItemView;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class DiscountsListAdapter extends WLQuickAdapter<CouponsListModel.DiscountListBean, BaseViewHolder> {

    public DiscountsListAdapter() {
        super(R.layout.item_discounts_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponsListModel.DiscountListBean item) {
        // The item view takes the whole bean, so this adapter holds no display logic.
        CouponsItemView view=helper.getView(R.id.view_coupons_item);
        view.setData(item);

    }
}
