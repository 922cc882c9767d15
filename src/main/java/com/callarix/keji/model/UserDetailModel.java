package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of "user/personal": a user's page (one's own is kept by Config as the user's details).
 */
public class UserDetailModel extends BaseModel {
    private PersonalBean personal;

    public PersonalBean getPersonal() {
        return personal;
    }

    public void setPersonal(PersonalBean personal) {
        this.personal = personal;
    }

    public static class PersonalBean implements Serializable {
        private int userId;
        private String code;
        private String username;
        private String headImage;
        private String telephone;
        private String signature;
        private String hometown;
        private String age;
        private boolean sex;
        private List<String> images;
        private int level;
        private List<Integer> activeGenes;
        private String remark;
        private boolean status;
        private boolean friend;
        private boolean follow;
        private boolean like;
        private boolean block;
        private boolean merchant;
        private boolean pay;
        private boolean auth;
        private String authId;
        private String authName;
        private String authImage;
        private String registerTime;
        private int fansNum;
        private int followNum;
        private int likeNum;
        private int questionNum;
        private int answerNum;
        private int storyNum;
        private int cityNum;
        private int followTopicNum;
        private int discountNum;
        private double anCoin;
        private double earn;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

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

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getHometown() {
            return hometown;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public boolean isSex() {
            return sex;
        }

        public void setSex(boolean sex) {
            this.sex = sex;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public List<Integer> getActiveGenes() {
            return activeGenes;
        }

        public void setActiveGenes(List<Integer> activeGenes) {
            this.activeGenes = activeGenes;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isFriend() {
            return friend;
        }

        public void setFriend(boolean friend) {
            this.friend = friend;
        }

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public boolean isBlock() {
            return block;
        }

        public void setBlock(boolean block) {
            this.block = block;
        }

        public boolean isMerchant() {
            return merchant;
        }

        public void setMerchant(boolean merchant) {
            this.merchant = merchant;
        }

        public boolean isPay() {
            return pay;
        }

        public void setPay(boolean pay) {
            this.pay = pay;
        }

        public boolean isAuth() {
            return auth;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public String getAuthId() {
            return authId;
        }

        public void setAuthId(String authId) {
            this.authId = authId;
        }

        public String getAuthName() {
            return authName;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public String getAuthImage() {
            return authImage;
        }

        public void setAuthImage(String authImage) {
            this.authImage = authImage;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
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

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public int getStoryNum() {
            return storyNum;
        }

        public void setStoryNum(int storyNum) {
            this.storyNum = storyNum;
        }

        public int getCityNum() {
            return cityNum;
        }

        public void setCityNum(int cityNum) {
            this.cityNum = cityNum;
        }

        public int getFollowTopicNum() {
            return followTopicNum;
        }

        public void setFollowTopicNum(int followTopicNum) {
            this.followTopicNum = followTopicNum;
        }

        public int getDiscountNum() {
            return discountNum;
        }

        public void setDiscountNum(int discountNum) {
            this.discountNum = discountNum;
        }

        public double getAnCoin() {
            return anCoin;
        }

        public void setAnCoin(double anCoin) {
            this.anCoin = anCoin;
        }

        public double getEarn() {
            return earn;
        }

        public void setEarn(double earn) {
            this.earn = earn;
        }
    }
}
