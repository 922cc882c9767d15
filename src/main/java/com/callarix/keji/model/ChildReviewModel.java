/*
 * Extends BaseModel with a data bean holding a list of child review beans. Each child bean has the
 * same shape as ChildCommentModel's child beans, except that its id field is childReviewId:
 * content, author strings, at and to codes, a target name, a pic string and an auth flag, all with
 * plain accessors.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

public class ChildReviewModel extends BaseModel {

    /**
     * getData gives null until setData has stored a bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null unless set; the getter hands back this same list, not a copy.
         */
        private List<ReviewChildListBean> reviewChildList;

        public List<ReviewChildListBean> getReviewChildList() {
            return reviewChildList;
        }

        /**
         * Stores the caller's list by reference.
         */
        public void setReviewChildList(List<ReviewChildListBean> reviewChildList) {
            this.reviewChildList = reviewChildList;
        }

        /**
         * Static nested, so instances need no enclosing DataBean.
         */
        public static class ReviewChildListBean {

            /**
             * Primitive int, 0 until setChildReviewId runs.
             */
            private int childReviewId;
            private String childContent;
            private String childHeadImage;
            private String childUsername;
            private String childCreateTime;
            private String childCode;
            /**
             * atCode, toCode and toName are independent strings; no accessor keeps them
             * consistent.
             */
            private String atCode;
            private String toCode;
            private String toName;
            /**
             * Held as a plain string; its content is not interpreted here.
             */
            private String pic;
            /**
             * Reads false unless setAuth(true) runs.
             */
            private boolean auth;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            /**
             * Boolean getter in is-prefix form.
             */
            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public int getChildReviewId() {
                return childReviewId;
            }

            /**
             * Accepts any int without validation.
             */
            public void setChildReviewId(int childReviewId) {
                this.childReviewId = childReviewId;
            }

            public String getChildContent() {
                return childContent;
            }

            public void setChildContent(String childContent) {
                this.childContent = childContent;
            }

            public String getChildHeadImage() {
                return childHeadImage;
            }

            public void setChildHeadImage(String childHeadImage) {
                this.childHeadImage = childHeadImage;
            }

            public String getChildUsername() {
                return childUsername;
            }

            public void setChildUsername(String childUsername) {
                this.childUsername = childUsername;
            }

            /**
             * Returns the time as a raw string; no date parsing happens here.
             */
            public String getChildCreateTime() {
                return childCreateTime;
            }

            public void setChildCreateTime(String childCreateTime) {
                this.childCreateTime = childCreateTime;
            }

            public String getChildCode() {
                return childCode;
            }

            public void setChildCode(String childCode) {
                this.childCode = childCode;
            }

            /**
             * Returns the stored string unchanged, null if never set.
             */
            public String getAtCode() {
                return atCode;
            }

            public void setAtCode(String atCode) {
                this.atCode = atCode;
            }

            public String getToCode() {
                return toCode;
            }

            public void setToCode(String toCode) {
                this.toCode = toCode;
            }

            /**
             * Returns the stored name; null when never assigned.
             */
            public String getToName() {
                return toName;
            }

            public void setToName(String toName) {
                this.toName = toName;
            }
        }
    }
}
