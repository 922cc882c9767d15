/*
 * Holds paging and location values for a ranking query: level and recentRow are ints that default
 * to 0, and the rest are Strings that stay null until set.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class MapTopListParamModel extends BaseParamModel {

    private int level;
    private String locationCode;
    /**
     * recentRank is a String while recentRow is an int; they are set separately and never checked
     * against each other.
     */
    private String recentRank;
    private int recentRow;

    public int getRecentRow() {
        return recentRow;
    }

    public void setRecentRow(int recentRow) {
        this.recentRow = recentRow;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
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
