package com.callarix.keji.chat.model;

import com.callarix.keji.base.BaseParamModel;

import java.util.List;

/**
 * Body of "im/group/add" and "im/group/out": the group and the users added or removed.
 */
public class GroupAdd_RemoveFriendsParamModel extends BaseParamModel {
    private String groupId;
    private String code;
    private List<String> userIds;
    private String toCodes;
    private String friendList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public String getToCodes() {
        return toCodes;
    }

    public void setToCodes(String toCodes) {
        this.toCodes = toCodes;
    }

    public String getFriendList() {
        return friendList;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }
}
