package com.callarix.keji.chat.model.entity;

import java.util.List;

/** Another user's page (user/other). */
public class PeopleInfo {
    private OtherUserBean otherUser;

    public OtherUserBean getOtherUser() {
        return otherUser;
    }

    public void setOtherUser(OtherUserBean otherUser) {
        this.otherUser = otherUser;
    }

    public static class OtherUserBean {
        private String token;
        private String userName;
        private String remarkName;
        private String remarkTel;
        private String sex;
        private String signature;
        private String comeFrom;
        private String photoUrl;
        private String isFriend;
        private String isFollow;
        private int likeNum;
        private int followNum;
        private int fansNum;
        private List<String> picListSmall;
        private List<String> picListBig;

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

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getRemarkTel() {
            return remarkTel;
        }

        public void setRemarkTel(String remarkTel) {
            this.remarkTel = remarkTel;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getComeFrom() {
            return comeFrom;
        }

        public void setComeFrom(String comeFrom) {
            this.comeFrom = comeFrom;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(String isFriend) {
            this.isFriend = isFriend;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public List<String> getPicListSmall() {
            return picListSmall;
        }

        public void setPicListSmall(List<String> picListSmall) {
            this.picListSmall = picListSmall;
        }

        public List<String> getPicListBig() {
            return picListBig;
        }

        public void setPicListBig(List<String> picListBig) {
            this.picListBig = picListBig;
        }
    }
}
