package com.callarix.keji.chat.model.entity;

import java.io.Serializable;
import java.util.List;

/** The members of a group (group/userList). */
public class GroupUser {
    private List<GroupUserBean> groupUser;

    public List<GroupUserBean> getGroupUser() {
        return groupUser;
    }

    public void setGroupUser(List<GroupUserBean> groupUser) {
        this.groupUser = groupUser;
    }

    public static class GroupUserBean implements Serializable {
        private String isGroupMaster;
        private String userName;
        private String token;
        private String userPhoto;
        private String sortLetters;

        public String getIsGroupMaster() {
            return isGroupMaster;
        }

        public void setIsGroupMaster(String isGroupMaster) {
            this.isGroupMaster = isGroupMaster;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public void setUserPhoto(String userPhoto) {
            this.userPhoto = userPhoto;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
