package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class SotryInfoModel extends BaseModel {
    private SotryInfoModel.DataBean data;

    public SotryInfoModel.DataBean getData() {
        return data;
    }

    public void setData(SotryInfoModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<SotryInfoModel.DataBean.StoryViewListBean> storyViewList;

        public List<SotryInfoModel.DataBean.StoryViewListBean> getStoryViewList() {
            return storyViewList;
        }

        public void setStoryViewList(List<SotryInfoModel.DataBean.StoryViewListBean> storyViewList) {
            this.storyViewList = storyViewList;
        }

        private String storyView;
        private boolean canLike;
        private String list;
        private boolean isFollow;
        private int reviewId;
        private SotryInfoModel.DataBean.StsViewBean stsView;

        public String getStoryView() {
            return storyView;
        }

        public void setStoryView(String storyView) {
            this.storyView = storyView;
        }

        public boolean isCanLike() {
            return canLike;
        }

        public void setCanLike(boolean canLike) {
            this.canLike = canLike;
        }

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }

        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

        public int getReviewId() {
            return reviewId;
        }

        public void setReviewId(int reviewId) {
            this.reviewId = reviewId;
        }

        public SotryInfoModel.DataBean.StsViewBean getStsView() {
            return stsView;
        }

        public void setStsView(SotryInfoModel.DataBean.StsViewBean stsView) {
            this.stsView = stsView;
        }

        public static class StoryViewListBean implements Serializable {
            private int hot;

            public int getHot() {
                return hot;
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            private int storyId;
            private int likeNum;
            private String headImage;
            private boolean canLike;
            private String content;
            private String username;
            private String storyDate;
            private int reviewNum;
            private String readNum;
            private String address;
            private boolean auth;
            private String cityName;
            private int storyType;
            private List<String> imageList;
            private String video;
            private String code;
            private String atCode;

            public int getStoryId() {
                return storyId;
            }

            public void setStoryId(int storyId) {
                this.storyId = storyId;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public boolean isCanLike() {
                return canLike;
            }

            public void setCanLike(boolean canLike) {
                this.canLike = canLike;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getStoryDate() {
                return storyDate;
            }

            public void setStoryDate(String storyDate) {
                this.storyDate = storyDate;
            }

            public int getReviewNum() {
                return reviewNum;
            }

            public void setReviewNum(int reviewNum) {
                this.reviewNum = reviewNum;
            }

            public String getReadNum() {
                return readNum;
            }

            public void setReadNum(String readNum) {
                this.readNum = readNum;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public int getStoryType() {
                return storyType;
            }

            public void setStoryType(int storyType) {
                this.storyType = storyType;
            }

            public List<String> getImageList() {
                return imageList;
            }

            public void setImageList(List<String> imageList) {
                this.imageList = imageList;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getAtCode() {
                return atCode;
            }

            public void setAtCode(String atCode) {
                this.atCode = atCode;
            }
        }

        public static class StsViewBean implements Serializable {
        }
    }
}
