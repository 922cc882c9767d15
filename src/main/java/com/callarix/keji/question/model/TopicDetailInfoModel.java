package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

/**
 * Answer of question/topic/detail: one topic with its owners and cities.
 */
public class TopicDetailInfoModel extends BaseModel {
    private TopicBean topic;

    public static class TopicBean {
        private VoBean vo;

        public static class VoBean {
            private String topicId;
            private int type;
            private int master;
            private String content;
            private String desc;
            private String address;
            private String headImage;
            private String background;
            private int followNum;
            private int questionNum;
            private boolean follow;
            private BigOwnerBean bigOwner;
            private List<BigOwnerBean> smallOwner;
            private TopicCityBean topicCity;

            public static class BigOwnerBean {
                private String userId;
                private String username;
                private String headImage;
                private int type;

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

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }

            public static class TopicCityBean {
                private String num;
                private List<CityBean> city;

                public static class CityBean {
                    private String cityId;
                    private String title;
                    private boolean stick;

                    public String getCityId() {
                        return cityId;
                    }

                    public void setCityId(String cityId) {
                        this.cityId = cityId;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public boolean isStick() {
                        return stick;
                    }

                    public void setStick(boolean stick) {
                        this.stick = stick;
                    }
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public List<CityBean> getCity() {
                    return city;
                }

                public void setCity(List<CityBean> city) {
                    this.city = city;
                }
            }

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getMaster() {
                return master;
            }

            public void setMaster(int master) {
                this.master = master;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getBackground() {
                return background;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public int getFollowNum() {
                return followNum;
            }

            public void setFollowNum(int followNum) {
                this.followNum = followNum;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(int questionNum) {
                this.questionNum = questionNum;
            }

            public boolean isFollow() {
                return follow;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }

            public BigOwnerBean getBigOwner() {
                return bigOwner;
            }

            public void setBigOwner(BigOwnerBean bigOwner) {
                this.bigOwner = bigOwner;
            }

            public List<BigOwnerBean> getSmallOwner() {
                return smallOwner;
            }

            public void setSmallOwner(List<BigOwnerBean> smallOwner) {
                this.smallOwner = smallOwner;
            }

            public TopicCityBean getTopicCity() {
                return topicCity;
            }

            public void setTopicCity(TopicCityBean topicCity) {
                this.topicCity = topicCity;
            }
        }

        public VoBean getVo() {
            return vo;
        }

        public void setVo(VoBean vo) {
            this.vo = vo;
        }
    }

    public TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }
}
