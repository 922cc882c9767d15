/*
 * Holds request values for a comment page query in plain fields, with no checks.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class CommentInfoParamModel extends BaseParamModel {

    private int pageNum;
    private String recentId;
    /**
     * A String here, while the comment beans store cityActivityId as an int, so a value taken from
     * one must be converted, for example with String.valueOf.
     */
    private String cityActivityId;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }

    public String getCityActivityId() {
        return cityActivityId;
    }

    public void setCityActivityId(String cityActivityId) {
        this.cityActivityId = cityActivityId;
    }
}
