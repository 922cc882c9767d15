package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class QuestionDataListModel extends BaseModel {

    public static class QuestionListBean implements Serializable {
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
            private String anCoin;
            private List<QuestionDataListModel.QuestionListBean.VoBean.TopicBean> topic;
            private String content;
            private List<BaseModel.AtBean> at;
            private String distance;
            private String address;
            private String latitude;
            private String longitude;
            private String poisName;
            private QuestionDataListModel.QuestionListBean.VoBean.BestAnswerVoBean bestAnswerVo;
            private List<String> images;
            private String audio;
            private String video;
            private String endTime;
            private String hot;
            private List<String> gene;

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

            public String getAnCoin() {
                return anCoin;
            }

            public void setAnCoin(String anCoin) {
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

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getPoisName() {
                return poisName;
            }

            public void setPoisName(String poisName) {
                this.poisName = poisName;
            }

            public QuestionDataListModel.QuestionListBean.VoBean.BestAnswerVoBean getBestAnswerVo() {
                return bestAnswerVo;
            }

            public void setBestAnswerVo(QuestionDataListModel.QuestionListBean.VoBean.BestAnswerVoBean bestAnswerVo) {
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

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getHot() {
                return hot;
            }

            public void setHot(String hot) {
                this.hot = hot;
            }

            public List<String> getGene() {
                return gene;
            }

            public void setGene(List<String> gene) {
                this.gene = gene;
            }

            public static class BestAnswerBean implements Serializable {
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
                private String type;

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

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            public static class VoteBean implements Serializable {
                private boolean alreadyGetDiscount;
                private boolean effective;
                private List<QuestionDataListModel.QuestionListBean.VoBean.VoteBean.OptionBean> option;
                private String type;
                private String total;
                private String use;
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

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getUse() {
                    return use;
                }

                public void setUse(String use) {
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
                    private String number;
                    private String poll;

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

                    public String getNumber() {
                        return number;
                    }

                    public void setNumber(String number) {
                        this.number = number;
                    }

                    public String getPoll() {
                        return poll;
                    }

                    public void setPoll(String poll) {
                        this.poll = poll;
                    }
                }
            }

            public static class VoteVoBean implements Serializable {
            }

            public static class UserVoBean implements Serializable {
            }

            public static class BestAnswerVoBean implements Serializable {
            }
        }
    }
}
