/*
 * Wraps one QuestionLikeBean holding a question id, a user token, a canLike string and a likeNum
 * count. Each has a plain getter and setter, and the class has no logic of its own.
 */
package com.callarix.keji.homepage.model.entiy;

public class LikeQuestion {

    private QuestionLikeBean questionLike;

    public QuestionLikeBean getQuestionLike() {
        return questionLike;
    }

    public void setQuestionLike(QuestionLikeBean questionLike) {
        this.questionLike = questionLike;
    }

    public static class QuestionLikeBean {

        /**
         * An int, unlike the String questionId in Homeproblem.QuestionBean, so a value that was
         * never set reads 0 and matching the two needs a conversion.
         */
        private int questionId;
        private String userToken;
        private String canLike;
        private int likeNum;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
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
