/*
 * Stores a code and a recentRank String for a request, both null until set and never checked here.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class OccupyParamModel extends BaseParamModel {

    private String code;
    private String recentRank;

    public String getRecentRank() {
        return recentRank;
    }

    public void setRecentRank(String recentRank) {
        this.recentRank = recentRank;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
