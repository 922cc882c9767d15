package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class QuesiontInfoModel extends BaseModel {
    private QuesiontInfoModel.DataBean data;

    public QuesiontInfoModel.DataBean getData() {
        return data;
    }

    public void setData(QuesiontInfoModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<QuesiontInfoModel.DataBean.QuestionListBean> questionList;
        private int num;
        private String userList;
        private String myAnswerList;
        private boolean canLike;
        private boolean isFollow;
        private String level;
        private String locationCode;
        private String questionView;
        private String list;
        private String answerList;
        private String answerId;
        private QuesiontInfoModel.DataBean.StsViewBean stsView;
        private boolean canCollection;
        private String info;
        private int total;
        private String optionViews;
        private String userLike;

        public List<QuesiontInfoModel.DataBean.QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuesiontInfoModel.DataBean.QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUserList() {
            return userList;
        }

        public void setUserList(String userList) {
            this.userList = userList;
        }

        public String getMyAnswerList() {
            return myAnswerList;
        }

        public void setMyAnswerList(String myAnswerList) {
            this.myAnswerList = myAnswerList;
        }

        public boolean isCanLike() {
            return canLike;
        }

        public void setCanLike(boolean canLike) {
            this.canLike = canLike;
        }

        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLocationCode() {
            return locationCode;
        }

        public void setLocationCode(String locationCode) {
            this.locationCode = locationCode;
        }

        public String getQuestionView() {
            return questionView;
        }

        public void setQuestionView(String questionView) {
            this.questionView = questionView;
        }

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }

        public String getAnswerList() {
            return answerList;
        }

        public void setAnswerList(String answerList) {
            this.answerList = answerList;
        }

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public QuesiontInfoModel.DataBean.StsViewBean getStsView() {
            return stsView;
        }

        public void setStsView(QuesiontInfoModel.DataBean.StsViewBean stsView) {
            this.stsView = stsView;
        }

        public boolean isCanCollection() {
            return canCollection;
        }

        public void setCanCollection(boolean canCollection) {
            this.canCollection = canCollection;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getOptionViews() {
            return optionViews;
        }

        public void setOptionViews(String optionViews) {
            this.optionViews = optionViews;
        }

        public String getUserLike() {
            return userLike;
        }

        public void setUserLike(String userLike) {
            this.userLike = userLike;
        }

        public static class HotQuestionListBean implements Serializable {
            private String questionId;
            private String atCode;
            private List<QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean> topicViews;
            private String headImage;
            private String username;
            private String questionDate;
            private String content;
            private boolean auth;
            private int distance;
            private String cityName;
            private String address;
            private List<QuesiontInfoModel.DataBean.QuestionListBean.AnswererViewBean> answererView;
            private int answerNum;
            private String readNum;
            private int anCoin;
            private String code;
            private int voteType;
            private List<QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean> optionViews;

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getAtCode() {
                return atCode;
            }

            public void setAtCode(String atCode) {
                this.atCode = atCode;
            }

            public List<QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean> getTopicViews() {
                return topicViews;
            }

            public void setTopicViews(List<QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean> topicViews) {
                this.topicViews = topicViews;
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

            public String getQuestionDate() {
                return questionDate;
            }

            public void setQuestionDate(String questionDate) {
                this.questionDate = questionDate;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public List<QuesiontInfoModel.DataBean.QuestionListBean.AnswererViewBean> getAnswererView() {
                return answererView;
            }

            public void setAnswererView(List<QuesiontInfoModel.DataBean.QuestionListBean.AnswererViewBean> answererView) {
                this.answererView = answererView;
            }

            public int getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(int answerNum) {
                this.answerNum = answerNum;
            }

            public String getReadNum() {
                return readNum;
            }

            public void setReadNum(String readNum) {
                this.readNum = readNum;
            }

            public int getAnCoin() {
                return anCoin;
            }

            public void setAnCoin(int anCoin) {
                this.anCoin = anCoin;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getVoteType() {
                return voteType;
            }

            public void setVoteType(int voteType) {
                this.voteType = voteType;
            }

            public List<QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean> getOptionViews() {
                return optionViews;
            }

            public void setOptionViews(List<QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean> optionViews) {
                this.optionViews = optionViews;
            }
        }

        public static class QuestionListBean implements Serializable {
            private int questionId;
            private int likeNum;
            private boolean canLike;
            private String atCode;
            private List<QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean> topicViews;
            private String headImage;
            private String code;
            private String username;
            private String questionDate;
            private int answerNum;
            private String readNum;
            private boolean auth;
            private String content;
            private int distance;
            private String cityName;
            private String address;
            private int effective;
            private int anCoin;
            private List<QuesiontInfoModel.DataBean.QuestionListBean.AnswererViewBean> answererView;
            private String voice;
            private String video;
            private List<String> imageList;
            private List<QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean> optionViews;
            private long endTime;
            private int voteType;
            private String time;
            private int total;
            private boolean vote;
            private boolean isCollection;
            private boolean canAnswer;
            private boolean collection;

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public boolean isCanLike() {
                return canLike;
            }

            public void setCanLike(boolean canLike) {
                this.canLike = canLike;
            }

            public String getAtCode() {
                return atCode;
            }

            public void setAtCode(String atCode) {
                this.atCode = atCode;
            }

            public List<QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean> getTopicViews() {
                return topicViews;
            }

            public void setTopicViews(List<QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean> topicViews) {
                this.topicViews = topicViews;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getQuestionDate() {
                return questionDate;
            }

            public void setQuestionDate(String questionDate) {
                this.questionDate = questionDate;
            }

            public int getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(int answerNum) {
                this.answerNum = answerNum;
            }

            public String getReadNum() {
                return readNum;
            }

            public void setReadNum(String readNum) {
                this.readNum = readNum;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getEffective() {
                return effective;
            }

            public void setEffective(int effective) {
                this.effective = effective;
            }

            public int getAnCoin() {
                return anCoin;
            }

            public void setAnCoin(int anCoin) {
                this.anCoin = anCoin;
            }

            public List<QuesiontInfoModel.DataBean.QuestionListBean.AnswererViewBean> getAnswererView() {
                return answererView;
            }

            public void setAnswererView(List<QuesiontInfoModel.DataBean.QuestionListBean.AnswererViewBean> answererView) {
                this.answererView = answererView;
            }

            public String getVoice() {
                return voice;
            }

            public void setVoice(String voice) {
                this.voice = voice;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            public List<QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean> getOptionViews() {
                return optionViews;
            }

            public void setOptionViews(List<QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean> optionViews) {
                this.optionViews = optionViews;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public int getVoteType() {
                return voteType;
            }

            public void setVoteType(int voteType) {
                this.voteType = voteType;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public boolean isVote() {
                return vote;
            }

            public void setVote(boolean vote) {
                this.vote = vote;
            }

            public boolean isIsCollection() {
                return isCollection;
            }

            public void setIsCollection(boolean isCollection) {
                this.isCollection = isCollection;
            }

            public boolean isCanAnswer() {
                return canAnswer;
            }

            public void setCanAnswer(boolean canAnswer) {
                this.canAnswer = canAnswer;
            }

            public boolean isCollection() {
                return collection;
            }

            public void setCollection(boolean collection) {
                this.collection = collection;
            }

            public static class OptionViewsBean implements Serializable {
                private String option;
                private String optionId;
                private int poll;
                private boolean voted;
                private boolean selected;

                public String getOption() {
                    return option;
                }

                public void setOption(String option) {
                    this.option = option;
                }

                public String getOptionId() {
                    return optionId;
                }

                public void setOptionId(String optionId) {
                    this.optionId = optionId;
                }

                public int getPoll() {
                    return poll;
                }

                public void setPoll(int poll) {
                    this.poll = poll;
                }

                public boolean isVoted() {
                    return voted;
                }

                public void setVoted(boolean voted) {
                    this.voted = voted;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }

            public static class AnswererViewBean implements Serializable {
                private String headImage;

                public String getHeadImage() {
                    return headImage;
                }

                public void setHeadImage(String headImage) {
                    this.headImage = headImage;
                }
            }

            public static class TopicViewBean implements Serializable {
                private String content;
                private String topicId;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getTopicId() {
                    return topicId;
                }

                public void setTopicId(String topicId) {
                    this.topicId = topicId;
                }
            }
        }

        public static class StsViewBean implements Serializable {
        }
    }
}
