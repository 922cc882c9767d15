package com.callarix.keji.chat.model.entity;

import java.util.List;

/** The phone contacts that are users, friends last (userId 1: not a friend, 2: a friend). */
public class PhoneFriendTotal {
    private List<FriendBeanListBean> friendBeanList;

    public List<FriendBeanListBean> getFriendBeanList() {
        return friendBeanList;
    }

    public void setFriendBeanList(List<FriendBeanListBean> friendBeanList) {
        this.friendBeanList = friendBeanList;
    }

    public static class FriendBeanListBean {
        private int userId;
        private String userName;
        private String remarkName;
        private String userCode;
        private String userPhoto;
        private String telephone;
        private String telephoneOld;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getTelephoneOld() {
            return telephoneOld;
        }

        public void setTelephoneOld(String telephoneOld) {
            this.telephoneOld = telephoneOld;
        }
    }
}
