package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class QuestionDataListModel extends BaseModel {
    private List<StoryHomeListModel.RecommendBean> recommendList;

    public List<StoryHomeListModel.RecommendBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<StoryHomeListModel.RecommendBean> recommendList) {
        this.recommendList = recommendList;
    }

    private List<QuestionDataListModel.QuestionListBean> collectList;

    public List<QuestionDataListModel.QuestionListBean> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<QuestionDataListModel.QuestionListBean> collectList) {
        this.collectList = collectList;
    }

    private List<QuestionDataListModel.QuestionListBean> questionList;

    public List<QuestionDataListModel.QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionDataListModel.QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public static class QuestionListBean implements Serializable {
        private int item;

        public int getItem() {
            return item;
        }

        public void setItem(int item) {
            this.item = item;
        }

        private QuestionDataListModel.QuestionListBean.VoBean vo;

        public QuestionDataListModel.QuestionListBean.VoBean getVo() {
            return vo;
        }

        public void setVo(QuestionDataListModel.QuestionListBean.VoBean vo) {
            this.vo = vo;
        }

        public static class VoBean implements Serializable {
            private String questionId;
            private QuestionDataListModel.QuestionListBean.VoBean.BestAnswerBean bestAnswer;
            private boolean answer;
            private int answerNum;
            private boolean effective;
            private boolean collect;
            private boolean like;
            private int likeNum;
            private QuestionDataListModel.QuestionListBean.VoBean.VoteBean voteVo;
            private String date;
            private boolean owner;
            private QuestionDataListModel.QuestionListBean.VoBean.UserVoBean userVo;
            private int questionType;
            private String questionImage;
            private boolean canGetDiscount;
            private int anCoin;
            private List<QuestionDataListModel.QuestionListBean.VoBean.TopicBean> topic;
            private String content;
            private List<BaseModel.AtBean> at;
            private String distance;
            private String address;
            private double latitude;
            private double longitude;
            private String poisName;
            private QuestionDataListModel.QuestionListBean.VoBean.BestAnswerBean bestAnswerVo;
            private List<String> images;
            private String audio;
            private String video;
            private long endTime;
            private double hot;
            private List<Integer> gene;

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public QuestionDataListModel.QuestionListBean.VoBean.BestAnswerBean getBestAnswer() {
                return bestAnswer;
            }

            public void setBestAnswer(QuestionDataListModel.QuestionListBean.VoBean.BestAnswerBean bestAnswer) {
                this.bestAnswer = bestAnswer;
            }

            public boolean isAnswer() {
                return answer;
            }

            public void setAnswer(boolean answer) {
                this.answer = answer;
            }

            public int getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(int answerNum) {
                this.answerNum = answerNum;
            }

            public boolean isEffective() {
                return effective;
            }

            public void setEffective(boolean effective) {
                this.effective = effective;
            }

            public boolean isCollect() {
                return collect;
            }

            public void setCollect(boolean collect) {
                this.collect = collect;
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

            public QuestionDataListModel.QuestionListBean.VoBean.VoteBean getVoteVo() {
                return voteVo;
            }

            public void setVoteVo(QuestionDataListModel.QuestionListBean.VoBean.VoteBean voteVo) {
                this.voteVo = voteVo;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public boolean isOwner() {
                return owner;
            }

            public void setOwner(boolean owner) {
                this.owner = owner;
            }

            public QuestionDataListModel.QuestionListBean.VoBean.UserVoBean getUserVo() {
                return userVo;
            }

            public void setUserVo(QuestionDataListModel.QuestionListBean.VoBean.UserVoBean userVo) {
                this.userVo = userVo;
            }

            public int getQuestionType() {
                return questionType;
            }

            public void setQuestionType(int questionType) {
                this.questionType = questionType;
            }

            public String getQuestionImage() {
                return questionImage;
            }

            public void setQuestionImage(String questionImage) {
                this.questionImage = questionImage;
            }

            public boolean isCanGetDiscount() {
                return canGetDiscount;
            }

            public void setCanGetDiscount(boolean canGetDiscount) {
                this.canGetDiscount = canGetDiscount;
            }

            public int getAnCoin() {
                return anCoin;
            }

            public void setAnCoin(int anCoin) {
                this.anCoin = anCoin;
            }

            public List<QuestionDataListModel.QuestionListBean.VoBean.TopicBean> getTopic() {
                return topic;
            }

            public void setTopic(List<QuestionDataListModel.QuestionListBean.VoBean.TopicBean> topic) {
                this.topic = topic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<BaseModel.AtBean> getAt() {
                return at;
            }

            public void setAt(List<BaseModel.AtBean> at) {
                this.at = at;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getPoisName() {
                return poisName;
            }

            public void setPoisName(String poisName) {
                this.poisName = poisName;
            }

            public QuestionDataListModel.QuestionListBean.VoBean.BestAnswerBean getBestAnswerVo() {
                return bestAnswerVo;
            }

            public void setBestAnswerVo(QuestionDataListModel.QuestionListBean.VoBean.BestAnswerBean bestAnswerVo) {
                this.bestAnswerVo = bestAnswerVo;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public String getAudio() {
                return audio;
            }

            public void setAudio(String audio) {
                this.audio = audio;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public double getHot() {
                return hot;
            }

            public void setHot(double hot) {
                this.hot = hot;
            }

            public List<Integer> getGene() {
                return gene;
            }

            public void setGene(List<Integer> gene) {
                this.gene = gene;
            }

            public static class BestAnswerBean implements Serializable {
                private String bestAnswerDate;

                public String getBestAnswerDate() {
                    return bestAnswerDate;
                }

                public void setBestAnswerDate(String bestAnswerDate) {
                    this.bestAnswerDate = bestAnswerDate;
                }

                private int replyNum;

                public int getReplyNum() {
                    return replyNum;
                }

                public void setReplyNum(int replyNum) {
                    this.replyNum = replyNum;
                }

                private String bestAnswer;
                private String answerContent;
                private String image;
                private String poisName;
                private UserModel userVo;
                private boolean like;
                private int likeNum;
                private String answerId;

                public String getBestAnswer() {
                    return bestAnswer;
                }

                public void setBestAnswer(String bestAnswer) {
                    this.bestAnswer = bestAnswer;
                }

                public String getAnswerContent() {
                    return answerContent;
                }

                public void setAnswerContent(String answerContent) {
                    this.answerContent = answerContent;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getPoisName() {
                    return poisName;
                }

                public void setPoisName(String poisName) {
                    this.poisName = poisName;
                }

                public UserModel getUserVo() {
                    return userVo;
                }

                public void setUserVo(UserModel userVo) {
                    this.userVo = userVo;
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

                public String getAnswerId() {
                    return answerId;
                }

                public void setAnswerId(String answerId) {
                    this.answerId = answerId;
                }
            }

            public static class TopicBean implements Serializable {
                private String content;
                private int topicId;
                private int type;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getTopicId() {
                    return topicId;
                }

                public void setTopicId(int topicId) {
                    this.topicId = topicId;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }

            public static class VoteBean implements Serializable {
                private boolean alreadyGetDiscount;
                private boolean effective;
                private List<QuestionDataListModel.QuestionListBean.VoBean.VoteBean.OptionBean> option;
                private int type;
                private int total;
                private long use;
                private boolean vote;
                private String stateMessage;
                private String anCoinMessage;

                public boolean isAlreadyGetDiscount() {
                    return alreadyGetDiscount;
                }

                public void setAlreadyGetDiscount(boolean alreadyGetDiscount) {
                    this.alreadyGetDiscount = alreadyGetDiscount;
                }

                public boolean isEffective() {
                    return effective;
                }

                public void setEffective(boolean effective) {
                    this.effective = effective;
                }

                public List<QuestionDataListModel.QuestionListBean.VoBean.VoteBean.OptionBean> getOption() {
                    return option;
                }

                public void setOption(List<QuestionDataListModel.QuestionListBean.VoBean.VoteBean.OptionBean> option) {
                    this.option = option;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public long getUse() {
                    return use;
                }

                public void setUse(long use) {
                    this.use = use;
                }

                public boolean isVote() {
                    return vote;
                }

                public void setVote(boolean vote) {
                    this.vote = vote;
                }

                public String getStateMessage() {
                    return stateMessage;
                }

                public void setStateMessage(String stateMessage) {
                    this.stateMessage = stateMessage;
                }

                public String getAnCoinMessage() {
                    return anCoinMessage;
                }

                public void setAnCoinMessage(String anCoinMessage) {
                    this.anCoinMessage = anCoinMessage;
                }

                public static class OptionBean implements Serializable {
                    private boolean select;
                    private boolean result;
                    private String content;
                    private String optionId;
                    private int number;
                    private int poll;

                    public boolean isSelect() {
                        return select;
                    }

                    public void setSelect(boolean select) {
                        this.select = select;
                    }

                    public boolean isResult() {
                        return result;
                    }

                    public void setResult(boolean result) {
                        this.result = result;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getOptionId() {
                        return optionId;
                    }

                    public void setOptionId(String optionId) {
                        this.optionId = optionId;
                    }

                    public int getNumber() {
                        return number;
                    }

                    public void setNumber(int number) {
                        this.number = number;
                    }

                    public int getPoll() {
                        return poll;
                    }

                    public void setPoll(int poll) {
                        this.poll = poll;
                    }
                }
            }

            public static class VoteVoBean implements Serializable {
            }

            public static class UserVoBean implements Serializable {
                private boolean auth;

                public boolean isAuth() {
                    return auth;
                }

                public void setAuth(boolean auth) {
                    this.auth = auth;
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

            public static class BestAnswerVoBean implements Serializable {
            }
        }
    }
}
