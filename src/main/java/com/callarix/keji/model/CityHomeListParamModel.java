/*
 * Extends the base parameter model with one recentId string, null until setRecentId stores it.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class CityHomeListParamModel extends BaseParamModel {
    private String recentId;

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }
}
