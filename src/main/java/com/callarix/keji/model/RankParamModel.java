/*
 * Holds level, locationCode and recentRank for a rank query, all as Strings that stay null until
 * set.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class RankParamModel extends BaseParamModel {

    /**
     * level is a String here but an int in MapTopListParamModel, so an unset level is null here
     * and 0 there.
     */
    private String level;
    private String locationCode;
    private String recentRank;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getRecentRank() {
        return recentRank;
    }

    public void setRecentRank(String recentRank) {
        this.recentRank = recentRank;
    }
}
