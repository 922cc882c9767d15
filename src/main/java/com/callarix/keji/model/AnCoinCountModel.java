/*
 * Extends BaseModel with a nested data bean holding a double coin amount and two flags, free and
 * pay; getData returns null until setData runs, and both flags read false until set.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
/**
 * 安币
 */

public class AnCoinCountModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as a double, so the amount can hold a fraction.
         */
        private double anCoin;
        private boolean free;
        private boolean pay;

        public boolean isPay() {
            return pay;
        }

        public void setPay(boolean pay) {
            this.pay = pay;
        }

        public double getAnCoin() {
            return anCoin;
        }

        public void setAnCoin(double anCoin) {
            this.anCoin = anCoin;
        }

        public boolean isFree() {
            return free;
        }

        public void setFree(boolean free) {
            this.free = free;
        }
    }
}
