package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

/**
 * Response of pay/discount/use: the coupon as it is after use.
 */
public class DiscountUseModel extends BaseModel {

    private CouponsListModel.DiscountListBean discountVO;

    public CouponsListModel.DiscountListBean getDiscountVO() {
        return discountVO;
    }

    public void setDiscountVO(CouponsListModel.DiscountListBean discountVO) {
        this.discountVO = discountVO;
    }

}
