package com.callarix.keji.city.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

public class CityDetailModel extends BaseModel {
    private CityVoBean cityVo;

    public CityVoBean getCityVo() {
        return cityVo;
    }

    public void setCityVo(CityVoBean cityVo) {
        this.cityVo = cityVo;
    }

    public static class CityVoBean {
        private VoBean vo;

        public VoBean getVo() {
            return vo;
        }

        public void setVo(VoBean vo) {
            this.vo = vo;
        }

        public static class VoBean {
            private String cityId;
            private String title;
            private String cover;
            private String address;
            private long timestamp;
            private int readNum;
            private int commentNum;
            private UserVoBean userVo;
            private List<TopicBean> topic;
            private DiscountBean discount;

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

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public UserVoBean getUserVo() {
                return userVo;
            }

            public void setUserVo(UserVoBean userVo) {
                this.userVo = userVo;
            }

            public List<TopicBean> getTopic() {
                return topic;
            }

            public void setTopic(List<TopicBean> topic) {
                this.topic = topic;
            }

            public DiscountBean getDiscount() {
                return discount;
            }

            public void setDiscount(DiscountBean discount) {
                this.discount = discount;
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

            public static class TopicBean {
                private String topicId;
                private int type;
                private String content;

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

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            public static class DiscountBean {
                private String discountId;
                private String name;
                private String text;
                private boolean canGet;

                public boolean isCanGet() {
                    return canGet;
                }

                public void setCanGet(boolean canGet) {
                    this.canGet = canGet;
                }

                public String getDiscountId() {
                    return discountId;
                }

                public void setDiscountId(String discountId) {
                    this.discountId = discountId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
