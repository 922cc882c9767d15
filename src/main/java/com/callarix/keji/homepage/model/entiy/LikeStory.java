/*
 * Same shape as LikeQuestion, but the wrapped StoryLikeBean is keyed by an int storyId, with a
 * user token, a canLike string and a likeNum count, each stored and returned exactly as set.
 */
package com.callarix.keji.homepage.model.entiy;

public class LikeStory {

    /**
     * Stays null until set, so getStoryLike can return null.
     */
    private StoryLikeBean storyLike;

    public StoryLikeBean getStoryLike() {
        return storyLike;
    }

    public void setStoryLike(StoryLikeBean storyLike) {
        this.storyLike = storyLike;
    }

    public static class StoryLikeBean {

        private int storyId;
        private String userToken;
        private String canLike;
        /**
         * An int, so it reads 0 until set and can never be null.
         */
        private int likeNum;

        public int getStoryId() {
            return storyId;
        }

        public void setStoryId(int storyId) {
            this.storyId = storyId;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getCanLike() {
            return canLike;
        }

        public void setCanLike(String canLike) {
            this.canLike = canLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }
    }
}
