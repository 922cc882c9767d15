package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

/**
 * Answer of question/answer/reply/list/v510: one page of an answer's replies; replyId is the reply just posted.
 */
public class ReplayCommentModel extends BaseModel {
    private List<ReplyListBean> replyList;
    private ReplyListBean replyId;

    public static class ReplyListBean {
        private VoBean vo;

        public static class VoBean {
            private String replyId;
            private String userId;
            private String content;
            private String image;
            private String date;
            private List<BaseModel.AtBean> at;
            private String toUserId;
            private String toName;
            private boolean owner;
            private boolean changeColor;
            private UserVoBean userVo;

            public static class UserVoBean {
                private String userId;
                private String username;
                private String headImage;
                private String authFrame;
                private String level;
                private String authImage;
                private String authName;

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

                public String getAuthFrame() {
                    return authFrame;
                }

                public void setAuthFrame(String authFrame) {
                    this.authFrame = authFrame;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getAuthImage() {
                    return authImage;
                }

                public void setAuthImage(String authImage) {
                    this.authImage = authImage;
                }

                public String getAuthName() {
                    return authName;
                }

                public void setAuthName(String authName) {
                    this.authName = authName;
                }
            }

            public String getReplyId() {
                return replyId;
            }

            public void setReplyId(String replyId) {
                this.replyId = replyId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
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

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<BaseModel.AtBean> getAt() {
                return at;
            }

            public void setAt(List<BaseModel.AtBean> at) {
                this.at = at;
            }

            public String getToUserId() {
                return toUserId;
            }

            public void setToUserId(String toUserId) {
                this.toUserId = toUserId;
            }

            public String getToName() {
                return toName;
            }

            public void setToName(String toName) {
                this.toName = toName;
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
        }

        public VoBean getVo() {
            return vo;
        }

        public void setVo(VoBean vo) {
            this.vo = vo;
        }
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public ReplyListBean getReplyId() {
        return replyId;
    }

    public void setReplyId(ReplyListBean replyId) {
        this.replyId = replyId;
    }
}
