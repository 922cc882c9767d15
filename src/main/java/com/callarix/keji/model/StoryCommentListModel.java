package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

public class StoryCommentListModel extends BaseModel {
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

        public static class VoBean {
            private int reviewId;
            private String storyId;
            private String content;
            private String image;
            private List<BaseModel.AtBean> at;
            private String date;
            private int likeNum;
            private int replyNum;
            private boolean like;
            private boolean owner;
            private boolean changeColor;
            private UserVoBean userVo;

            public int getReviewId() {
                return reviewId;
            }

            public void setReviewId(int reviewId) {
                this.reviewId = reviewId;
            }

            public String getStoryId() {
                return storyId;
            }

            public void setStoryId(String storyId) {
                this.storyId = storyId;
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

            public boolean isOwner() {
                return owner;
            }

            public void setOwner(boolean owner) {
                this.owner = owner;
            }

            public boolean isChangeColor() {
                return changeColor;
            }

            public void setChangeColor(boolean changeColor) {
                this.changeColor = changeColor;
            }

            public UserVoBean getUserVo() {
                return userVo;
            }

            public void setUserVo(UserVoBean userVo) {
                this.userVo = userVo;
            }

            public static class UserVoBean {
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
