/*
 * Extends BaseModel with a single CouponsListModel.DiscountListBean field, read and replaced only
 * through a plain getter and setter.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class ScanCouponsModel extends BaseModel{

    private CouponsListModel.DiscountListBean discount;

    public CouponsListModel.DiscountListBean getDiscount() {
        return discount;
    }

    public void setDiscount(CouponsListModel.DiscountListBean discount) {
        this.discount = discount;
    }

}
