package com.callarix.keji.model;

import com.callarix.keji.base.BaseParamModel;

public class FriendDelAddParamModel extends BaseParamModel {

    private String friendId;

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

}
