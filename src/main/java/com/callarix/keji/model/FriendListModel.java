package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class FriendListModel extends BaseModel {
    private List<FriendListModel.FriendListBean> friendList;
    private FriendListModel.DataBean data;

    public List<FriendListModel.FriendListBean> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<FriendListModel.FriendListBean> friendList) {
        this.friendList = friendList;
    }

    public FriendListModel.DataBean getData() {
        return data;
    }

    public void setData(FriendListModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<FriendListModel.DataBean.FriendListBean> friendList;
        private FriendListModel.DataBean.ContactsViewBean contactsView;
        private FriendListModel.DataBean.GroupViewBean groupView;
        private FriendListModel.DataBean.StsViewBean stsView;

        public List<FriendListModel.DataBean.FriendListBean> getFriendList() {
            return friendList;
        }

        public void setFriendList(List<FriendListModel.DataBean.FriendListBean> friendList) {
            this.friendList = friendList;
        }

        public FriendListModel.DataBean.ContactsViewBean getContactsView() {
            return contactsView;
        }

        public void setContactsView(FriendListModel.DataBean.ContactsViewBean contactsView) {
            this.contactsView = contactsView;
        }

        public FriendListModel.DataBean.GroupViewBean getGroupView() {
            return groupView;
        }

        public void setGroupView(FriendListModel.DataBean.GroupViewBean groupView) {
            this.groupView = groupView;
        }

        public FriendListModel.DataBean.StsViewBean getStsView() {
            return stsView;
        }

        public void setStsView(FriendListModel.DataBean.StsViewBean stsView) {
            this.stsView = stsView;
        }

        public static class FriendListBean implements Serializable {
            private String code;
            private String username;
            private String remarkName;
            private String headImage;
            private String letter;
            private boolean fristLetter;
            private boolean isFriend;
            private boolean inGroup;
            private boolean friend;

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

            public String getRemarkName() {
                return remarkName;
            }

            public void setRemarkName(String remarkName) {
                this.remarkName = remarkName;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public boolean isFristLetter() {
                return fristLetter;
            }

            public void setFristLetter(boolean fristLetter) {
                this.fristLetter = fristLetter;
            }

            public boolean isIsFriend() {
                return isFriend;
            }

            public void setIsFriend(boolean isFriend) {
                this.isFriend = isFriend;
            }

            public boolean isInGroup() {
                return inGroup;
            }

            public void setInGroup(boolean inGroup) {
                this.inGroup = inGroup;
            }

            public boolean isFriend() {
                return friend;
            }

            public void setFriend(boolean friend) {
                this.friend = friend;
            }
        }

        public static class ContactsViewBean implements Serializable {
        }

        public static class GroupViewBean implements Serializable {
        }

        public static class StsViewBean implements Serializable {
        }
    }

    public static class FriendListBean implements Serializable {
        private String userId;
        private String username;
        private String remark;
        private String headImage;
        private boolean fristLetter;
        private String letter;
        private boolean inGroup;
        private boolean friend;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public boolean isFristLetter() {
            return fristLetter;
        }

        public void setFristLetter(boolean fristLetter) {
            this.fristLetter = fristLetter;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public boolean isInGroup() {
            return inGroup;
        }

        public void setInGroup(boolean inGroup) {
            this.inGroup = inGroup;
        }

        public boolean isFriend() {
            return friend;
        }

        public void setFriend(boolean friend) {
            this.friend = friend;
        }
    }
}
