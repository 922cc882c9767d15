/*
 * Request parameters that add a date string and a recentId string to the base parameter model,
 * through plain getter and setter pairs that do no validation.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class WalletAnCoinParamModel extends BaseParamModel {

    /**
     * date : string
     * recentId : string
     */

    private String date;
    private String recentId;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }
}
