/*
 * Extends BaseModel with one DiscountListModel.DataBean.DiscountViewListBean field, held by
 * reference and read or replaced through a plain getter and setter.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class ScanDiscountModel extends BaseModel{

    private DiscountListModel.DataBean.DiscountViewListBean discount;

    public DiscountListModel.DataBean.DiscountViewListBean getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountListModel.DataBean.DiscountViewListBean discount) {
        this.discount = discount;
    }

}
