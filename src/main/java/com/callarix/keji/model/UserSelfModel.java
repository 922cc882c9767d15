package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class UserSelfModel extends BaseModel {
    private UserSelfModel.DataBean data;

    public UserSelfModel.DataBean getData() {
        return data;
    }

    public void setData(UserSelfModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private UserSelfModel.DataBean.OtherUserBean otherUser;

        public UserSelfModel.DataBean.OtherUserBean getOtherUser() {
            return otherUser;
        }

        public void setOtherUser(UserSelfModel.DataBean.OtherUserBean otherUser) {
            this.otherUser = otherUser;
        }

        private UserSelfModel.DataBean.SelfUserBean selfUser;

        public UserSelfModel.DataBean.SelfUserBean getSelfUser() {
            return selfUser;
        }

        public void setSelfUser(UserSelfModel.DataBean.SelfUserBean selfUser) {
            this.selfUser = selfUser;
        }


        public static class OtherUserBean implements Serializable {
            private String username;
            private String code;
            private String headImage;
            private boolean friend;
            private boolean block;
            private String sex;
            private boolean auth;
            private String signature;
            private String age;
            private String hometown;
            private String questionNum;
            private String fansNum;
            private int addFansNum;
            private String followNum;
            private String likeNum;
            private String level;
            private String townNum;
            private String districtNum;
            private String cityNum;
            private String provinceNum;
            private List<String> picList;
            private boolean follow;

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public boolean isFriend() {
                return friend;
            }

            public void setFriend(boolean friend) {
                this.friend = friend;
            }

            public boolean isBlock() {
                return block;
            }

            public void setBlock(boolean block) {
                this.block = block;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getHometown() {
                return hometown;
            }

            public void setHometown(String hometown) {
                this.hometown = hometown;
            }

            public String getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(String questionNum) {
                this.questionNum = questionNum;
            }

            public String getFansNum() {
                return fansNum;
            }

            public void setFansNum(String fansNum) {
                this.fansNum = fansNum;
            }

            public int getAddFansNum() {
                return addFansNum;
            }

            public void setAddFansNum(int addFansNum) {
                this.addFansNum = addFansNum;
            }

            public String getFollowNum() {
                return followNum;
            }

            public void setFollowNum(String followNum) {
                this.followNum = followNum;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getTownNum() {
                return townNum;
            }

            public void setTownNum(String townNum) {
                this.townNum = townNum;
            }

            public String getDistrictNum() {
                return districtNum;
            }

            public void setDistrictNum(String districtNum) {
                this.districtNum = districtNum;
            }

            public String getCityNum() {
                return cityNum;
            }

            public void setCityNum(String cityNum) {
                this.cityNum = cityNum;
            }

            public String getProvinceNum() {
                return provinceNum;
            }

            public void setProvinceNum(String provinceNum) {
                this.provinceNum = provinceNum;
            }

            public List<String> getPicList() {
                return picList;
            }

            public void setPicList(List<String> picList) {
                this.picList = picList;
            }

            public boolean isFollow() {
                return follow;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }
        }

        public static class SelfUserBean implements Serializable {
            private String username;
            private String headImage;
            private String sex;
            private String signature;
            private String code;
            private String age;
            private String hometown;
            private String questionNum;
            private String fansNum;
            private int addFansNum;
            private String followNum;
            private String likeNum;
            private String answerNum;
            private String level;
            private int levelUpExp;
            private int nowExp;
            private String townNum;
            private String districtNum;
            private String cityNum;
            private String provinceNum;
            private boolean auth;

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

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getHometown() {
                return hometown;
            }

            public void setHometown(String hometown) {
                this.hometown = hometown;
            }

            public String getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(String questionNum) {
                this.questionNum = questionNum;
            }

            public String getFansNum() {
                return fansNum;
            }

            public void setFansNum(String fansNum) {
                this.fansNum = fansNum;
            }

            public int getAddFansNum() {
                return addFansNum;
            }

            public void setAddFansNum(int addFansNum) {
                this.addFansNum = addFansNum;
            }

            public String getFollowNum() {
                return followNum;
            }

            public void setFollowNum(String followNum) {
                this.followNum = followNum;
            }

            public String getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(String likeNum) {
                this.likeNum = likeNum;
            }

            public String getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(String answerNum) {
                this.answerNum = answerNum;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public int getLevelUpExp() {
                return levelUpExp;
            }

            public void setLevelUpExp(int levelUpExp) {
                this.levelUpExp = levelUpExp;
            }

            public int getNowExp() {
                return nowExp;
            }

            public void setNowExp(int nowExp) {
                this.nowExp = nowExp;
            }

            public String getTownNum() {
                return townNum;
            }

            public void setTownNum(String townNum) {
                this.townNum = townNum;
            }

            public String getDistrictNum() {
                return districtNum;
            }

            public void setDistrictNum(String districtNum) {
                this.districtNum = districtNum;
            }

            public String getCityNum() {
                return cityNum;
            }

            public void setCityNum(String cityNum) {
                this.cityNum = cityNum;
            }

            public String getProvinceNum() {
                return provinceNum;
            }

            public void setProvinceNum(String provinceNum) {
                this.provinceNum = provinceNum;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }
        }
    }
}
