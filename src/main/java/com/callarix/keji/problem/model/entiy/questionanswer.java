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
        private int childAnswerNum;

        public int getChildAnswerNum() {
            return childAnswerNum;
        }

        public void setChildAnswerNum(int childAnswerNum) {
            this.childAnswerNum = childAnswerNum;
        }

        private String creatorToken;

        public String getCreatorToken() {
            return creatorToken;
        }

        public void setCreatorToken(String creatorToken) {
            this.creatorToken = creatorToken;
        }

        private List<AnswerInfoChildBeanListBean> answerInfoChildBeanList;

        public List<AnswerInfoChildBeanListBean> getAnswerInfoChildBeanList() {
            return answerInfoChildBeanList;
        }

        public void setAnswerInfoChildBeanList(List<AnswerInfoChildBeanListBean> answerInfoChildBeanList) {
            this.answerInfoChildBeanList = answerInfoChildBeanList;
        }


        private String answerId;
        private String questionId;
        private String context;
        private String creator;
        private String code;
        private String headImage;
        private String createTime;
        private String canLike;
        private String answerStauts;

        public void setAnswerStauts(String answerStauts) {
            this.answerStauts = answerStauts;
        }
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
            public static class AnswerInfoChildBeanListBean implements Serializable {

            private String childContext;
            private String childCreateTime;
            private String childCreator;
            private String childHeadImage;
            private String childUserCode;

            public String getChildContext() {
                return childContext;
            }

            public void setChildContext(String childContext) {
                this.childContext = childContext;
            }

            public String getChildCreateTime() {
                return childCreateTime;
            }

            public void setChildCreateTime(String childCreateTime) {
                this.childCreateTime = childCreateTime;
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

            public String getChildUserCode() {
                return childUserCode;
            }

            public void setChildUserCode(String childUserCode) {
                this.childUserCode = childUserCode;
            }
        }
    }
}
