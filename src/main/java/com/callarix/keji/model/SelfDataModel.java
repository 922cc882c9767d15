package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class SelfDataModel extends BaseModel {
    private SelfDataModel.DataBean data;

    public SelfDataModel.DataBean getData() {
        return data;
    }

    public void setData(SelfDataModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<SelfDataModel.DataBean.UserListBean> userList;

        public List<SelfDataModel.DataBean.UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<SelfDataModel.DataBean.UserListBean> userList) {
            this.userList = userList;
        }

        private SelfDataModel.DataBean.UserLikeBean userLike;

        public SelfDataModel.DataBean.UserLikeBean getUserLike() {
            return userLike;
        }

        public void setUserLike(SelfDataModel.DataBean.UserLikeBean userLike) {
            this.userLike = userLike;
        }

        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }


        public static class UserLikeBean implements Serializable {
            private String questionLike;
            private String answerLike;
            private String storyLike;
            private String reviewLike;

            public String getQuestionLike() {
                return questionLike;
            }

            public void setQuestionLike(String questionLike) {
                this.questionLike = questionLike;
            }

            public String getAnswerLike() {
                return answerLike;
            }

            public void setAnswerLike(String answerLike) {
                this.answerLike = answerLike;
            }

            public String getStoryLike() {
                return storyLike;
            }

            public void setStoryLike(String storyLike) {
                this.storyLike = storyLike;
            }

            public String getReviewLike() {
                return reviewLike;
            }

            public void setReviewLike(String reviewLike) {
                this.reviewLike = reviewLike;
            }
        }

        public static class UserListBean implements Serializable {
            private String code;
            private boolean isFollow;
            private String headImage;
            private String username;
            private int likeNum;
            private boolean auth;
            private String viewId;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public boolean isIsFollow() {
                return isFollow;
            }

            public void setIsFollow(boolean isFollow) {
                this.isFollow = isFollow;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public String getViewId() {
                return viewId;
            }

            public void setViewId(String viewId) {
                this.viewId = viewId;
            }
        }
    }
}
