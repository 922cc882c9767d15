package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class QuestionZanListModel extends BaseModel {
    private List<QuestionZanListModel.UserLikeListBean> userLikeList;

    public List<QuestionZanListModel.UserLikeListBean> getUserLikeList() {
        return userLikeList;
    }

    public void setUserLikeList(List<QuestionZanListModel.UserLikeListBean> userLikeList) {
        this.userLikeList = userLikeList;
    }

    public static class UserLikeListBean implements Serializable {
        private QuestionZanListModel.UserLikeListBean.VoBean vo;

        public QuestionZanListModel.UserLikeListBean.VoBean getVo() {
            return vo;
        }

        public void setVo(QuestionZanListModel.UserLikeListBean.VoBean vo) {
            this.vo = vo;
        }

        public static class VoBean implements Serializable {
            private QuestionZanListModel.UserLikeListBean.VoBean.UserVoBean userVo;

            public QuestionZanListModel.UserLikeListBean.VoBean.UserVoBean getUserVo() {
                return userVo;
            }

            public void setUserVo(QuestionZanListModel.UserLikeListBean.VoBean.UserVoBean userVo) {
                this.userVo = userVo;
            }

            public static class UserVoBean implements Serializable {
                private boolean follow;

                public boolean isFollow() {
                    return follow;
                }

                public void setFollow(boolean follow) {
                    this.follow = follow;
                }

                private String authName;

                public String getAuthName() {
                    return authName;
                }

                public void setAuthName(String authName) {
                    this.authName = authName;
                }

                private String authImage;

                public String getAuthImage() {
                    return authImage;
                }

                public void setAuthImage(String authImage) {
                    this.authImage = authImage;
                }

                private String authFrame;

                public String getAuthFrame() {
                    return authFrame;
                }

                public void setAuthFrame(String authFrame) {
                    this.authFrame = authFrame;
                }

                private String headImage;

                public String getHeadImage() {
                    return headImage;
                }

                public void setHeadImage(String headImage) {
                    this.headImage = headImage;
                }

                private String username;

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                private String userId;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

            }
        }
    }
}
