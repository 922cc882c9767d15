package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class GroupTransferParamModel extends BaseParamModel {
    private String code;
    private String groupId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
