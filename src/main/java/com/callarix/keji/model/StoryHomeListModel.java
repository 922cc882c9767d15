package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

public class StoryHomeListModel extends BaseModel {
    private List<StoryListBean> storyList;
    private List<RecommendBean> recommend;

    public List<StoryListBean> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<StoryListBean> storyList) {
        this.storyList = storyList;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public static class StoryListBean {
        private int item;
        private VoBean vo;

        public int getItem() {
            return item;
        }

        public void setItem(int item) {
            this.item = item;
        }

        public VoBean getVo() {
            return vo;
        }

        public void setVo(VoBean vo) {
            this.vo = vo;
        }

        public static class VoBean {
            private String storyId;
            private String content;
            private String video;
            private List<String> images;
            private List<BaseModel.AtBean> at;
            private String date;
            private long timestamp;
            private boolean showTime;
            private int likeNum;
            private int reviewNum;
            private boolean like;
            private boolean owner;
            private boolean follow;
            private String address;
            private String lat;
            private String lon;
            private UserVoBean userVo;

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

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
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

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public boolean isShowTime() {
                return showTime;
            }

            public void setShowTime(boolean showTime) {
                this.showTime = showTime;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getReviewNum() {
                return reviewNum;
            }

            public void setReviewNum(int reviewNum) {
                this.reviewNum = reviewNum;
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

            public boolean isFollow() {
                return follow;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLon() {
                return lon;
            }

            public void setLon(String lon) {
                this.lon = lon;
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

    public static class RecommendBean {
        private String userId;
        private String username;
        private String headImage;
        private boolean follow;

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

        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }
    }
}
