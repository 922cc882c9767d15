package com.callarix.keji.LifeStory.model.entiy;

import java.util.List;

/** The replies to a story's review (review/child). */
public class story_answer {
    private List<ReviewInfoChildListBean> reviewInfoChildList;

    public List<ReviewInfoChildListBean> getReviewInfoChildList() {
        return reviewInfoChildList;
    }

    public void setReviewInfoChildList(List<ReviewInfoChildListBean> reviewInfoChildList) {
        this.reviewInfoChildList = reviewInfoChildList;
    }

    public static class ReviewInfoChildListBean {
        private int childReviewId;
        private String childContext;
        private String childCreator;
        private String childHeadImage;
        private String childCreateTime;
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

        public String getChildCreator() {
            return childCreator;
        }

        public void setChildCreator(String childCreator) {
            this.childCreator = childCreator;
        }

        public String getChildHeadImage() {
            return childHeadImage;
        }

        public void setChildHeadImage(String childHeadImage) {
            this.childHeadImage = childHeadImage;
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
