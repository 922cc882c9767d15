package com.callarix.keji.myinfo.model.entity;

import java.util.List;

/** A user's followers, follows or visitors (user/selfData). */
public class HisCtx {
    private List<SelfUserBean> selfUser;

    public List<SelfUserBean> getSelfUser() {
        return selfUser;
    }

    public void setSelfUser(List<SelfUserBean> selfUser) {
        this.selfUser = selfUser;
    }

    public static class SelfUserBean {
        private String token;
        private String userName;
        private String photoUrl;
        private String likeNum;
        private String isFollow;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }
    }
}
