/*
 * Holds a recentId and a remindObjType, both Strings that stay null until set; neither is
 * validated or converted here.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;
public class RemindListParamModel extends BaseParamModel {

    private String recentId;
    private String remindObjType;

    public String getRemindObjType() {
        return remindObjType;
    }

    public void setRemindObjType(String remindObjType) {
        this.remindObjType = remindObjType;
    }

    public String getRecentId() {
        return recentId;
    }

    public void setRecentId(String recentId) {
        this.recentId = recentId;
    }
}
