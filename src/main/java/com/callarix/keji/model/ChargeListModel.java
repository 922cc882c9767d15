package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of pay/charge/list: the recharge packages, each with its sku and its label.
 */
public class ChargeListModel extends BaseModel {

    private List<ChargeListBean> chargeList;

    public List<ChargeListBean> getChargeList() {
        return chargeList;
    }

    public void setChargeList(List<ChargeListBean> chargeList) {
        this.chargeList = chargeList;
    }

    public static class ChargeListBean implements Serializable {
        private String sku;
        private String name;

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
