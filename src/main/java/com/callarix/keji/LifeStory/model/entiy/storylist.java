package com.callarix.keji.LifeStory.model.entiy;

import java.io.Serializable;
import java.util.List;

/** A page of stories (story/info). */
public class storylist {
    private List<StoryInfoViewListBean> storyInfoViewList;

    public List<StoryInfoViewListBean> getStoryInfoViewList() {
        return storyInfoViewList;
    }

    public void setStoryInfoViewList(List<StoryInfoViewListBean> storyInfoViewList) {
        this.storyInfoViewList = storyInfoViewList;
    }

    public static class StoryInfoViewListBean implements Serializable {
        private int storyId;
        private String creator;
        private String userToken;
        private String storyDate;
        private String storyType;
        private String vodUrl;
        private String vodImg;
        private String vodLong;
        private String headImage;
        private String storyTitle;
        private int reviewNum;
        private String cityName;
        private String address;
        private int likeNum;
        private int readNum;
        private int isContentOpen;
        private String canFollow;
        private String canLike;
        private List<String> imagesList;
        private List<String> bigImagesList;
        private List<String> smallImagesList;

        public int getStoryId() {
            return storyId;
        }

        public void setStoryId(int storyId) {
            this.storyId = storyId;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getStoryDate() {
            return storyDate;
        }

        public void setStoryDate(String storyDate) {
            this.storyDate = storyDate;
        }

        public String getStoryType() {
            return storyType;
        }

        public void setStoryType(String storyType) {
            this.storyType = storyType;
        }

        public String getVodUrl() {
            return vodUrl;
        }

        public void setVodUrl(String vodUrl) {
            this.vodUrl = vodUrl;
        }

        public String getVodImg() {
            return vodImg;
        }

        public void setVodImg(String vodImg) {
            this.vodImg = vodImg;
        }

        public String getVodLong() {
            return vodLong;
        }

        public void setVodLong(String vodLong) {
            this.vodLong = vodLong;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getStoryTitle() {
            return storyTitle;
        }

        public void setStoryTitle(String storyTitle) {
            this.storyTitle = storyTitle;
        }

        public int getReviewNum() {
            return reviewNum;
        }

        public void setReviewNum(int reviewNum) {
            this.reviewNum = reviewNum;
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

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public int getIsContentOpen() {
            return isContentOpen;
        }

        public void setIsContentOpen(int isContentOpen) {
            this.isContentOpen = isContentOpen;
        }

        public String getCanFollow() {
            return canFollow;
        }

        public void setCanFollow(String canFollow) {
            this.canFollow = canFollow;
        }

        public String getCanLike() {
            return canLike;
        }

        public void setCanLike(String canLike) {
            this.canLike = canLike;
        }

        public List<String> getImagesList() {
            return imagesList;
        }

        public void setImagesList(List<String> imagesList) {
            this.imagesList = imagesList;
        }

        public List<String> getBigImagesList() {
            return bigImagesList;
        }

        public void setBigImagesList(List<String> bigImagesList) {
            this.bigImagesList = bigImagesList;
        }

        public List<String> getSmallImagesList() {
            return smallImagesList;
        }

        public void setSmallImagesList(List<String> smallImagesList) {
            this.smallImagesList = smallImagesList;
        }
    }
}
