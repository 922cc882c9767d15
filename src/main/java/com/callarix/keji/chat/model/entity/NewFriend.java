package com.callarix.keji.chat.model.entity;

import java.util.List;

/** The friend requests (message/addFriendList). */
public class NewFriend {
    private List<AddFriendListBean> addFriendList;

    public List<AddFriendListBean> getAddFriendList() {
        return addFriendList;
    }

    public void setAddFriendList(List<AddFriendListBean> addFriendList) {
        this.addFriendList = addFriendList;
    }

    public static class AddFriendListBean {
        private String userCode;
        private String userName;

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
