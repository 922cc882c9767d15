/*
 * Holds the reply that StoryModel.Story_details receives from HttpData.myStory_details: read and
 * review counts plus a list of review entries, each with nested child replies.
 * Storydetails_presenter passes it on to StoryView.mystorydetails. The nested classes copy the
 * fields of PartStory's review and child classes but are separate types. A
 * PartStory.ReviewInfoViewBean therefore cannot be used where a ReviewListBean is expected without
 * copying each field. None of the classes checks or derives any value.
 */
package com.callarix.keji.LifeStory.model.entiy;

import java.util.List;

public class Storydetails {

    /**
     * Defaults to 0 when never set, as reviewNum does.
     */
    private int readNum;
    /**
     * Set on its own, and nothing here keeps it equal to reviewList's size. A reply might carry
     * reviewNum 40 and only 10 entries, and both values stay as they are.
     */
    private int reviewNum;

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    /**
     * Null until setReviewList is called. The getter returns the stored list itself, not a copy.
     */
    private List<ReviewListBean> reviewList;


    public List<ReviewListBean> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<ReviewListBean> reviewList) {
        this.reviewList = reviewList;
    }

    /**
     * Same field set as PartStory.ReviewInfoViewBean, but a distinct class, so code that handles
     * both must deal with each type on its own.
     */
    public static class ReviewListBean {

        private int reviewId;
        private int storyId;
        private String context;
        private String headImage;
        private String creator;
        private String createTime;
        private String creatorToken;
        private int likeNum;
        /**
         * Kept as an uninterpreted String, as in PartStory.
         */
        private String canLike;
        /**
         * Not tied to reviewInfoChildViewList, so it may differ from that list's size, which is
         * also the case when the list is null.
         */
        private int childRnswerNum;
        /**
         * Null until set. Callers walking the child replies must check for null before iterating.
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
         * A child reply type separate from PartStory's nested child class of the same name and
         * fields.
         */
        public static class ReviewInfoChildViewListBean {
            private int childReviewId;
            private String childContext;
            private String childCreator;
            private String childHeadImage;
            private String childCreateTime;
            /**
             * Stored and returned unchanged, like the other child fields.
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
