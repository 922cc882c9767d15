package com.callarix.keji.my.model;

/**
 * Request of pay/ancoin/list: the month (date) and the page of records.
 */
public class WalletAnCoinParamModel extends com.callarix.keji.model.WalletAnCoinParamModel {

    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
