package com.callarix.keji.problem.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * The answers of a question.
 */
public class questionanswer implements Serializable {

    private List<AnswerListBean> answerList;

    public List<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    public static class AnswerListBean implements Serializable {

        private String answerId;
        private String questionId;
        private String context;
        private String creator;
        private String code;
        private String headImage;
        private String createTime;
        private String canLike;
        private int likeNum;
        private String isCanAccept;
        private String isAccept;

        public String getAnswerId() {
            return answerId;
        }

        public void setAnswerId(String answerId) {
            this.answerId = answerId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getIsCanAccept() {
            return isCanAccept;
        }

        public void setIsCanAccept(String isCanAccept) {
            this.isCanAccept = isCanAccept;
        }

        public String getIsAccept() {
            return isAccept;
        }

        public void setIsAccept(String isAccept) {
            this.isAccept = isAccept;
        }
    }
}
