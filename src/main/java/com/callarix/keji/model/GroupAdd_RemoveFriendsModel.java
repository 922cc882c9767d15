/*
 * Wraps a response whose payload type is GetUserInfoModel.DataBean, and also declares its own
 * nested DataBean with a group name and a group size.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
public class GroupAdd_RemoveFriendsModel extends BaseModel {

    /**
     * Null until setData is called; its type comes from GetUserInfoModel rather than from the
     * nested DataBean below.
     */
    private GetUserInfoModel.DataBean data;

    public GetUserInfoModel.DataBean getData() {
        return data;
    }

    public void setData(GetUserInfoModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String groupName;
        private int friendGroupSize;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getFriendGroupSize() {
            return friendGroupSize;
        }

        public void setFriendGroupSize(int friendGroupSize) {
            this.friendGroupSize = friendGroupSize;
        }
    }
}
