package com.callarix.keji.chat.model;

import com.callarix.keji.base.BaseParamModel;

/**
 * Body of "im/group/transfer": the group and its new owner.
 */
public class GroupTransferParamModel extends BaseParamModel {
    private String groupId;
    private String userId;
    private String code;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
