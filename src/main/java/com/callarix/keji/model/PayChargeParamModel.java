package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class PayChargeParamModel extends BaseParamModel {

    private String sku;
    private String type;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
