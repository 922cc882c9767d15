package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class GroupUserListModel extends BaseModel {
    private GroupUserListModel.DataBean data;

    public GroupUserListModel.DataBean getData() {
        return data;
    }

    public void setData(GroupUserListModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private GroupUserListModel.DataBean.FriendViewBean friendView;
        private List<GroupUserListModel.DataBean.GroupUserViewListBean> groupUserViewList;

        public GroupUserListModel.DataBean.FriendViewBean getFriendView() {
            return friendView;
        }

        public void setFriendView(GroupUserListModel.DataBean.FriendViewBean friendView) {
            this.friendView = friendView;
        }

        public List<GroupUserListModel.DataBean.GroupUserViewListBean> getGroupUserViewList() {
            return groupUserViewList;
        }

        public void setGroupUserViewList(List<GroupUserListModel.DataBean.GroupUserViewListBean> groupUserViewList) {
            this.groupUserViewList = groupUserViewList;
        }

        public static class GroupUserViewListBean implements Serializable {
            private String code;
            private String username;
            private String headImage;
            private boolean isGroupMaster;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public boolean isIsGroupMaster() {
                return isGroupMaster;
            }

            public void setIsGroupMaster(boolean isGroupMaster) {
                this.isGroupMaster = isGroupMaster;
            }
        }

        public static class FriendViewBean implements Serializable {
        }
    }
}
