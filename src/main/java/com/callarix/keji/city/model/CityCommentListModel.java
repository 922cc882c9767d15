package com.callarix.keji.city.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

public class CityCommentListModel extends BaseModel {
    private List<ReviewListBean> reviewList;

    public List<ReviewListBean> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<ReviewListBean> reviewList) {
        this.reviewList = reviewList;
    }

    public static class ReviewListBean {
        private VoBean vo;

        public VoBean getVo() {
            return vo;
        }

        public void setVo(VoBean vo) {
            this.vo = vo;
        }

        public static class VoBean implements java.io.Serializable {
            private String commentId;
            private String cityId;
            private String content;
            private String image;
            private List<BaseModel.AtBean> at;
            private String date;
            private int likeNum;
            private int replyNum;
            private boolean like;
            private UserVoBean userVo;

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public List<BaseModel.AtBean> getAt() {
                return at;
            }

            public void setAt(List<BaseModel.AtBean> at) {
                this.at = at;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public UserVoBean getUserVo() {
                return userVo;
            }

            public void setUserVo(UserVoBean userVo) {
                this.userVo = userVo;
            }

            public static class UserVoBean implements java.io.Serializable {
                private String userId;
                private String username;
                private String headImage;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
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
            }
        }
    }
}
