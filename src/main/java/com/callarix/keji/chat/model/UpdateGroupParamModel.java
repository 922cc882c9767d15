package com.callarix.keji.chat.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Body of "im/group/update": the group's new name.
 */
public class UpdateGroupParamModel extends BaseParamModel {
    private String groupId;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
