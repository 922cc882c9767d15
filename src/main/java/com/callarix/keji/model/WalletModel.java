/*
 * Extends BaseModel with a WalletBean reference, null until set, that nests two values, a double
 * anCoin and a boolean free; these default to 0.0 and false.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class WalletModel extends BaseModel{


    private WalletBean wallet;

    public WalletBean getWallet() {
        return wallet;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public static class WalletBean {

        private double anCoin;
        private boolean free;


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
