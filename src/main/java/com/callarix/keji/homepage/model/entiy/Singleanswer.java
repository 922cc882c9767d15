/*
 * Holds one answer and its replies as plain nested data: Singleanswer wraps an AnswerInfoViewBean,
 * which holds a list of AnswerInfoChildBeanListBean replies. Every method only gets or sets a
 * field, so nothing is checked, computed or kept in step between fields. Callers reach a reply
 * through getAnswerInfoView().getAnswerInfoChildBeanList().get(i). That chain throws if either
 * level is null or if i is out of the list's range.
 */
package com.callarix.keji.homepage.model.entiy;

import java.util.List;

public class Singleanswer {
    private AnswerInfoViewBean answerInfoView;

    public AnswerInfoViewBean getAnswerInfoView() {
        return answerInfoView;
    }

    public void setAnswerInfoView(AnswerInfoViewBean answerInfoView) {
        this.answerInfoView = answerInfoView;
    }

    /**
     * Static nested holder for a single answer. It can be created without a Singleanswer, and
     * every field starts at 0 or null until set.
     */
    public static class AnswerInfoViewBean {
        private int answerId;
        private int questionId;
        private String context;
        private String headImage;
        private String creator;
        private String createTime;
        private String creatorToken;
        private int likeNum;
        private String answerStauts;
        /**
         * The accept and like flags are Strings, not booleans. They read as null until set, so
         * comparisons on them should tolerate null.
         */
        private String isAccept;
        private String isCanAccept;
        private String canLike;
        /**
         * Stored on its own and not derived from answerInfoChildBeanList. A list of 2 replies can
         * sit beside a childAnswerNum of 0 if only the list was set.
         */
        private int childAnswerNum;
        /**
         * Null until set, and the setter keeps the caller's reference. Edits to that list, or to
         * the list returned by the getter, change this answer's replies.
         */
        private List<AnswerInfoChildBeanListBean> answerInfoChildBeanList;

        public int getAnswerId() {
            return answerId;
        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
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

        public String getAnswerStauts() {
            return answerStauts;
        }

        public void setAnswerStauts(String answerStauts) {
            this.answerStauts = answerStauts;
        }

        public String getIsAccept() {
            return isAccept;
        }

        public void setIsAccept(String isAccept) {
            this.isAccept = isAccept;
        }

        public String getIsCanAccept() {
            return isCanAccept;
        }

        public void setIsCanAccept(String isCanAccept) {
            this.isCanAccept = isCanAccept;
        }

        public String getCanLike() {
            return canLike;
        }

        public void setCanLike(String canLike) {
            this.canLike = canLike;
        }

        public int getChildAnswerNum() {
            return childAnswerNum;
        }

        public void setChildAnswerNum(int childAnswerNum) {
            this.childAnswerNum = childAnswerNum;
        }

        public List<AnswerInfoChildBeanListBean> getAnswerInfoChildBeanList() {
            return answerInfoChildBeanList;
        }

        public void setAnswerInfoChildBeanList(List<AnswerInfoChildBeanListBean> answerInfoChildBeanList) {
            this.answerInfoChildBeanList = answerInfoChildBeanList;
        }

        /**
         * Holder for one reply under an answer, with an id, text, author fields and a creation
         * time, all of them unset until assigned.
         */
        public static class AnswerInfoChildBeanListBean {
            private String childHeadImage;
            private String childCreator;
            private String childCreateTime;
            private String childUserCode;

            public int getChildAnswerId() {
                return childAnswerId;
            }

            public void setChildAnswerId(int childAnswerId) {
                this.childAnswerId = childAnswerId;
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

            /**
             * Declared after the accessors that use them, which Java allows. childAnswerId
             * defaults to 0 and childContext to null until set.
             */
            private int childAnswerId;
            private String childContext;
        }
    }
}
