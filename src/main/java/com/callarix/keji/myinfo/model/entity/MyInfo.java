package com.callarix.keji.myinfo.model.entity;

/** The signed-in user's page (user/self). */
public class MyInfo {
    private SelfUserBean selfUser;

    public SelfUserBean getSelfUser() {
        return selfUser;
    }

    public void setSelfUser(SelfUserBean selfUser) {
        this.selfUser = selfUser;
    }

    public static class SelfUserBean {
        private String token;
        private String userName;
        private String sex;
        private String signature;
        private String photoUrl;
        private int fansNum;
        private int followNum;
        private int likeNum;
        private int myAnswerNum;
        private int myQuestionNum;
        private int addFansNum;
        private int addFollowNum;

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

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getMyAnswerNum() {
            return myAnswerNum;
        }

        public void setMyAnswerNum(int myAnswerNum) {
            this.myAnswerNum = myAnswerNum;
        }

        public int getMyQuestionNum() {
            return myQuestionNum;
        }

        public void setMyQuestionNum(int myQuestionNum) {
            this.myQuestionNum = myQuestionNum;
        }

        public int getAddFansNum() {
            return addFansNum;
        }

        public void setAddFansNum(int addFansNum) {
            this.addFansNum = addFansNum;
        }

        public int getAddFollowNum() {
            return addFollowNum;
        }

        public void setAddFollowNum(int addFollowNum) {
            this.addFollowNum = addFollowNum;
        }
    }
}
