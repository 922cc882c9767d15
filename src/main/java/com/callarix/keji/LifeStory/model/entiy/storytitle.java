package com.callarix.keji.LifeStory.model.entiy;

import java.util.List;

/** One story's head (story/sid). */
public class storytitle {
    private StoryInfoViewBean storyInfoView;

    public StoryInfoViewBean getStoryInfoView() {
        return storyInfoView;
    }

    public void setStoryInfoView(StoryInfoViewBean storyInfoView) {
        this.storyInfoView = storyInfoView;
    }

    public static class StoryInfoViewBean {
        private int storyId;
        private String creator;
        private String userToken;
        private String storyDate;
        private String storyType;
        private String vodUrl;
        private String vodImg;
        private String headImage;
        private String storyTitle;
        private int reviewNum;
        private int likeNum;
        private int readNum;
        private String canLike;
        private List<String> imagesList;
        private List<String> bigImagesList;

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
    }
}
