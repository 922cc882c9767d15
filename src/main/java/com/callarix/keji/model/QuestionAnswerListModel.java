package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class QuestionAnswerListModel extends BaseModel {
    private List<QuestionAnswerListModel.AnswerListBean> answerList;

    public List<QuestionAnswerListModel.AnswerListBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<QuestionAnswerListModel.AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    public static class AnswerListBean implements Serializable {
        private QuestionAnswerListModel.AnswerListBean.VoBean vo;

        public QuestionAnswerListModel.AnswerListBean.VoBean getVo() {
            return vo;
        }

        public void setVo(QuestionAnswerListModel.AnswerListBean.VoBean vo) {
            this.vo = vo;
        }

        public static class VoBean implements Serializable {
            private String voteVo;
            private String video;
            private String images;
            private String bestAnswer;
            private String audio;
            private String answerId;
            private boolean effective;
            private boolean like;
            private int likeNum;
            private boolean dislike;
            private boolean adopt;
            private boolean accept;
            private QuestionAnswerListModel.AnswerListBean.VoBean.UserVoBean userVo;
            private String date;
            private boolean hot;
            private String content;
            private int replyNum;
            private String image;
            private boolean changeColor;
            private String address;
            private String distance;
            private String poisName;
            private double latitude;
            private double longitude;
            private List<BaseModel.AtBean> at;
            private boolean owner;

            public String getVoteVo() {
                return voteVo;
            }

            public void setVoteVo(String voteVo) {
                this.voteVo = voteVo;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getBestAnswer() {
                return bestAnswer;
            }

            public void setBestAnswer(String bestAnswer) {
                this.bestAnswer = bestAnswer;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getAnswerId() {
                return answerId;
            }

            public void setAnswerId(String answerId) {
                this.answerId = answerId;
            }

            public boolean isEffective() {
                return effective;
            }

            public void setEffective(boolean effective) {
                this.effective = effective;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public boolean isDislike() {
                return dislike;
            }

            public void setDislike(boolean dislike) {
                this.dislike = dislike;
            }

            public boolean isAdopt() {
                return adopt;
            }

            public void setAdopt(boolean adopt) {
                this.adopt = adopt;
            }

            public boolean isAccept() {
                return accept;
            }

            public void setAccept(boolean accept) {
                this.accept = accept;
            }

            public QuestionAnswerListModel.AnswerListBean.VoBean.UserVoBean getUserVo() {
                return userVo;
            }

            public void setUserVo(QuestionAnswerListModel.AnswerListBean.VoBean.UserVoBean userVo) {
                this.userVo = userVo;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public boolean isHot() {
                return hot;
            }

            public void setHot(boolean hot) {
                this.hot = hot;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public boolean isChangeColor() {
                return changeColor;
            }

            public void setChangeColor(boolean changeColor) {
                this.changeColor = changeColor;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getPoisName() {
                return poisName;
            }

            public void setPoisName(String poisName) {
                this.poisName = poisName;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public List<BaseModel.AtBean> getAt() {
                return at;
            }

            public void setAt(List<BaseModel.AtBean> at) {
                this.at = at;
            }

            public boolean isOwner() {
                return owner;
            }

            public void setOwner(boolean owner) {
                this.owner = owner;
            }

            public static class UserVoBean implements Serializable {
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

                private String level;

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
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
