package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class GroupAdd_RemoveFriendsParamModel extends BaseParamModel {
    private String groupId;
    private String toCodes;
    private String code;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getToCodes() {
        return toCodes;
    }

    public void setToCodes(String toCodes) {
        this.toCodes = toCodes;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
