package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

public class StoryReviewReplyListModel extends BaseModel {
    private List<ReplyListBean> replyList;

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public static class ReplyListBean {
        private VoBean vo;

        public VoBean getVo() {
            return vo;
        }

        public void setVo(VoBean vo) {
            this.vo = vo;
        }

        public static class VoBean {
            private String replyId;
            private int reviewId;
            private String content;
            private String image;
            private List<BaseModel.AtBean> at;
            private String date;
            private String toName;
            private String toUserId;
            private boolean owner;
            private boolean changeColor;
            private UserVoBean userVo;

            public String getReplyId() {
                return replyId;
            }

            public void setReplyId(String replyId) {
                this.replyId = replyId;
            }

            public int getReviewId() {
                return reviewId;
            }

            public void setReviewId(int reviewId) {
                this.reviewId = reviewId;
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

            public String getToName() {
                return toName;
            }

            public void setToName(String toName) {
                this.toName = toName;
            }

            public String getToUserId() {
                return toUserId;
            }

            public void setToUserId(String toUserId) {
                this.toUserId = toUserId;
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
