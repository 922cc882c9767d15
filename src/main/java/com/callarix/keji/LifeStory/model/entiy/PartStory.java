/*
 * Holds the reply that StoryModel.getPart_Story receives from HttpData.myPartStroy: one review
 * with its fields and a list of child replies. StoryModel hands the instance to its listener, and
 * PartStory_presenter passes it to StoryView.mypartstory. Every class here is a plain mutable
 * holder with a public getter and setter for each field and no checks. Nothing in this code fills
 * the fields or checks how they relate.
 */
package com.callarix.keji.LifeStory.model.entiy;

import java.util.List;

public class PartStory {

    /**
     * Stays null until setReviewInfoView is called, so readers of getReviewInfoView must handle
     * null.
     */
    private ReviewInfoViewBean reviewInfoView;

    public ReviewInfoViewBean getReviewInfoView() {
        return reviewInfoView;
    }

    public void setReviewInfoView(ReviewInfoViewBean reviewInfoView) {
        this.reviewInfoView = reviewInfoView;
    }

    /**
     * A review entry: ids, text, creator details, like data and nested child replies, stored
     * exactly as set.
     */
    public static class ReviewInfoViewBean {

        private int reviewId;
        private int storyId;
        private String context;
        private String headImage;
        private String creator;
        private String createTime;
        private String creatorToken;
        /**
         * Int fields default to 0 when never set, so an unset count reads the same as a real 0.
         */
        private int likeNum;
        /**
         * Kept as a String and never parsed or compared here, so callers decide how to read its
         * value.
         */
        private String canLike;
        /**
         * Stored apart from reviewInfoChildViewList, and nothing here keeps it equal to that
         * list's size.
         */
        private int childRnswerNum;
        /**
         * Null until set. The getter returns this same list object, so changes made through it
         * also change this bean.
         */
        private List<ReviewInfoChildViewListBean> reviewInfoChildViewList;

        public int getReviewId() {
            return reviewId;
        }

        public void setReviewId(int reviewId) {
            this.reviewId = reviewId;
        }

        public int getStoryId() {
            return storyId;
        }

        public void setStoryId(int storyId) {
            this.storyId = storyId;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreatorToken() {
            return creatorToken;
        }

        public void setCreatorToken(String creatorToken) {
            this.creatorToken = creatorToken;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public String getCanLike() {
            return canLike;
        }

        public void setCanLike(String canLike) {
            this.canLike = canLike;
        }

        public int getChildRnswerNum() {
            return childRnswerNum;
        }

        public void setChildRnswerNum(int childRnswerNum) {
            this.childRnswerNum = childRnswerNum;
        }

        public List<ReviewInfoChildViewListBean> getReviewInfoChildViewList() {
            return reviewInfoChildViewList;
        }

        public void setReviewInfoChildViewList(List<ReviewInfoChildViewListBean> reviewInfoChildViewList) {
            this.reviewInfoChildViewList = reviewInfoChildViewList;
        }

        /**
         * A child reply. It holds no link to its parent's reviewId, so it is tied to a review only
         * by sitting in that review's list.
         */
        public static class ReviewInfoChildViewListBean {
            private int childReviewId;
            private String childContext;
            private String childCreator;
            private String childHeadImage;
            private String childCreateTime;
            /**
             * A String like the other child fields, stored and returned without change.
             */
            private String childUserCode;

            public int getChildReviewId() {
                return childReviewId;
            }

            public void setChildReviewId(int childReviewId) {
                this.childReviewId = childReviewId;
            }

            public String getChildContext() {
                return childContext;
            }

            public void setChildContext(String childContext) {
                this.childContext = childContext;
            }

            public String getChildHeadImage() {
                return childHeadImage;
            }

            public void setChildHeadImage(String childHeadImage) {
                this.childHeadImage = childHeadImage;
            }

            public String getChildCreator() {
                return childCreator;
            }

            public void setChildCreator(String childCreator) {
                this.childCreator = childCreator;
            }


            public String getChildCreateTime() {
                return childCreateTime;
            }

            public void setChildCreateTime(String childCreateTime) {
                this.childCreateTime = childCreateTime;
            }

            public String getChildUserCode() {
                return childUserCode;
            }

            public void setChildUserCode(String childUserCode) {
                this.childUserCode = childUserCode;
            }
        }
    }
}
