/*
 * Response model for a list of received discount tickets, extending BaseModel with four per-kind
 * ticket counts and a page of discount entries. MerchantsDiscountsPresenter requests it from the
 * receive-list endpoint and passes it whole to the fragment, which either replaces its data or
 * appends to it depending on the page.
 */
package com.callarix.keji.other.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.CouponsListModel;

import java.util.List;

public class DiscountReceivelistModel extends BaseModel {

    private int discountTicketNum;
    private int exchangeTicketNum;
    private int fullReductionTicketNum;
    private int cashTicketNum;
    /**
     * Entries reuse the DiscountListBean type nested in CouponsListModel; the field stays null
     * until set, and the accessors hand over the same list without copying.
     */
    private List<CouponsListModel.DiscountListBean> discountList;

    public int getDiscountTicketNum() {
        return discountTicketNum;
    }

    public void setDiscountTicketNum(int discountTicketNum) {
        this.discountTicketNum = discountTicketNum;
    }

    public int getExchangeTicketNum() {
        return exchangeTicketNum;
    }

    public void setExchangeTicketNum(int exchangeTicketNum) {
        this.exchangeTicketNum = exchangeTicketNum;
    }

    public int getFullReductionTicketNum() {
        return fullReductionTicketNum;
    }

    public void setFullReductionTicketNum(int fullReductionTicketNum) {
        this.fullReductionTicketNum = fullReductionTicketNum;
    }

    public int getCashTicketNum() {
        return cashTicketNum;
    }

    public void setCashTicketNum(int cashTicketNum) {
        this.cashTicketNum = cashTicketNum;
    }

    public List<CouponsListModel.DiscountListBean> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<CouponsListModel.DiscountListBean> discountList) {
        this.discountList = discountList;
    }

}
