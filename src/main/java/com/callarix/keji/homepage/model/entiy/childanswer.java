package com.callarix.keji.homepage.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * The replies under one answer.
 */
public class childanswer implements Serializable {

    private List<AnswerInfoChildListBean> answerInfoChildList;

    public List<AnswerInfoChildListBean> getAnswerInfoChildList() {
        return answerInfoChildList;
    }

    public void setAnswerInfoChildList(List<AnswerInfoChildListBean> answerInfoChildList) {
        this.answerInfoChildList = answerInfoChildList;
    }

    public static class AnswerInfoChildListBean implements Serializable {
        private String childAnswerId;

        public String getChildAnswerId() {
            return childAnswerId;
        }

        public void setChildAnswerId(String childAnswerId) {
            this.childAnswerId = childAnswerId;
        }


        private String childContext;
        private String childHeadImage;
        private String childCreator;
        private String childCreateTime;
        private String childUserCode;
        private String userName;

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

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
