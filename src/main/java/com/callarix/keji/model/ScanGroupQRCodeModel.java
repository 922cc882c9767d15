package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

import java.io.Serializable;

/**
 * Answer of im/group/scanQRCode: the group a group code stands for and the member who shared it.
 */
public class ScanGroupQRCodeModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private GroupViewBean groupView;
        private FriendViewBean friendView;

        public GroupViewBean getGroupView() {
            return groupView;
        }

        public void setGroupView(GroupViewBean groupView) {
            this.groupView = groupView;
        }

        public FriendViewBean getFriendView() {
            return friendView;
        }

        public void setFriendView(FriendViewBean friendView) {
            this.friendView = friendView;
        }
    }

    public static class GroupViewBean implements Serializable {
        private String groupId;
        private String groupName;
        private String groupHeadImage;
        private int groupMemberNum;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupHeadImage() {
            return groupHeadImage;
        }

        public int getGroupMemberNum() {
            return groupMemberNum;
        }
    }

    public static class FriendViewBean implements Serializable {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
