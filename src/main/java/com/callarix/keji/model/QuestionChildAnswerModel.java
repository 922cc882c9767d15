/*
 * Wraps a page of child answers: the model holds a DataBean with a count and a list of
 * AnswerInfoChildListBean entries, each describing one reply. Getters return the stored fields as
 * they are, including the live List. Nothing is validated or defaulted beyond Java's own nulls,
 * zeros and false.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

public class QuestionChildAnswerModel extends BaseModel {

    /**
     * Null until setData is called.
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
         * Stored separately from answerInfoChildList, so a count of 8 next to a list of 2 is
         * possible, and the two must be read independently.
         */
        private int answerInfoChildNum;

        public int getAnswerInfoChildNum() {
            return answerInfoChildNum;
        }

        public void setAnswerInfoChildNum(int answerInfoChildNum) {
            this.answerInfoChildNum = answerInfoChildNum;
        }

        /**
         * Null until set, so callers can see either null or an empty list and must handle both.
         */
        private List<AnswerInfoChildListBean> answerInfoChildList;

        public List<AnswerInfoChildListBean> getAnswerInfoChildList() {
            return answerInfoChildList;
        }

        public void setAnswerInfoChildList(List<AnswerInfoChildListBean> answerInfoChildList) {
            this.answerInfoChildList = answerInfoChildList;
        }

        /**
         * Unlike the comment child beans, this class does not implement Serializable, so it cannot
         * go through Java serialization as it stands.
         */
        public static class AnswerInfoChildListBean {
            /**
             * childAnswerId defaults to 0 when unset, so 0 cannot be told apart from a missing id.
             */
            private int childAnswerId;
            private String childContent;
            private String childHeadImage;
            private String childUsername;
            private String childCreateTime;
            private String childCode;
            /**
             * auth defaults to false, and atCode, pic, toCode and toName stay null when unset.
             */
            private boolean auth;
            private String atCode;

            private String pic;
            /**
             * toCode and toName are independent Strings; nothing here requires them to be set
             * together or keeps them consistent.
             */
            private String toCode;
            private String toName;


            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public int getChildAnswerId() {
                return childAnswerId;
            }

            public void setChildAnswerId(int childAnswerId) {
                this.childAnswerId = childAnswerId;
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

            public String getToName() {
                return toName;
            }

            public void setToName(String toName) {
                this.toName = toName;
            }
        }
    }
}
