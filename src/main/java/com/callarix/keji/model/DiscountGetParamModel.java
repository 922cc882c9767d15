/*
 * Parameter model that adds one discountId string to the fields inherited from BaseParamModel; it
 * stays null until setDiscountId is called.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class DiscountGetParamModel extends BaseParamModel {

    private String discountId;

    public String getDiscountId() {
        return discountId;
    }

    public void setDiscountId(String discountId) {
        this.discountId = discountId;
    }
}
