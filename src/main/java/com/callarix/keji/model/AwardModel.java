/*
 * Extends BaseModel with a data bean holding two views: a question view typed as
 * QuesiontInfoModel's question list bean, and an answer view of the inner AnswerBean type.
 * AnswerBean is a plain holder of strings, flags and ids, several of them typed as Object. Every
 * accessor stores or returns its field as is, with no checks or conversion.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
public class AwardModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an AwardModel instance; both views are null until set.
     */
    public static class DataBean {
        private QuesiontInfoModel.DataBean.QuestionListBean questionView;

        private AnswerBean answerView;

        public QuesiontInfoModel.DataBean.QuestionListBean getQuestionView() {
            return questionView;
        }

        public void setQuestionView(QuesiontInfoModel.DataBean.QuestionListBean questionView) {
            this.questionView = questionView;
        }

        public AnswerBean getAnswerView() {
            return answerView;
        }

        public void setAnswerView(AnswerBean answerView) {
            this.answerView = answerView;
        }

        /**
         * Declared without static, so every AnswerBean instance is bound to an enclosing DataBean
         * instance and is created from one, for example dataBean.new AnswerBean().
         */
        public class AnswerBean {
            private int answerId;
            /**
             * Typed as Object, so the stored value comes back untyped and callers must cast or
             * check it before use.
             */
            private Object questionId;
            private String content;
            private String headImage;
            private String username;
            private String createTime;
            private String code;
            /**
             * Also Object, like questionId, childAnswerViewList, childAnswerNum and atCode;
             * whatever value was stored is returned unchanged.
             */
            private Object likeNum;
            /**
             * Primitive, so it reads false when never set.
             */
            private boolean canLike;
            private Object childAnswerViewList;
            private Object childAnswerNum;
            /**
             * Primitive int, reading 0 when never set.
             */
            private int acceptType;
            private Object atCode;
            private String pic;
            /**
             * Reads false when never set.
             */
            private boolean auth;

            /**
             * Returns the primitive id, 0 if never set.
             */
            public int getAnswerId() {
                return answerId;
            }

            public void setAnswerId(int answerId) {
                this.answerId = answerId;
            }

            /**
             * Returns the raw Object; a caller that needs a number must cast it itself.
             */
            public Object getQuestionId() {
                return questionId;
            }

            public void setQuestionId(Object questionId) {
                this.questionId = questionId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(Object likeNum) {
                this.likeNum = likeNum;
            }

            public boolean isCanLike() {
                return canLike;
            }

            public void setCanLike(boolean canLike) {
                this.canLike = canLike;
            }

            /**
             * Returns whatever was stored, possibly null; no list type is enforced.
             */
            public Object getChildAnswerViewList() {
                return childAnswerViewList;
            }

            public void setChildAnswerViewList(Object childAnswerViewList) {
                this.childAnswerViewList = childAnswerViewList;
            }

            /**
             * Returns an Object, not an int, so arithmetic needs a cast first.
             */
            public Object getChildAnswerNum() {
                return childAnswerNum;
            }

            public void setChildAnswerNum(Object childAnswerNum) {
                this.childAnswerNum = childAnswerNum;
            }

            public int getAcceptType() {
                return acceptType;
            }

            public void setAcceptType(int acceptType) {
                this.acceptType = acceptType;
            }

            public Object getAtCode() {
                return atCode;
            }

            public void setAtCode(Object atCode) {
                this.atCode = atCode;
            }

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
        }
    }
}
