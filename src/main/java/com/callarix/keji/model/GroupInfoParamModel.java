package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class GroupInfoParamModel extends BaseParamModel {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
