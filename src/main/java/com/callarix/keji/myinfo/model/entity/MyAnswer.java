package com.callarix.keji.myinfo.model.entity;

import java.util.List;

/** The user's answers, a page (answer/self). */
public class MyAnswer {
    private List<MyAnsertListBean> myAnsertList;

    public List<MyAnsertListBean> getMyAnsertList() {
        return myAnsertList;
    }

    public void setMyAnsertList(List<MyAnsertListBean> myAnsertList) {
        this.myAnsertList = myAnsertList;
    }

    public static class MyAnsertListBean {
        private String title;
        private String context;
        private String createTime;
        private String answerType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAnswerType() {
            return answerType;
        }

        public void setAnswerType(String answerType) {
            this.answerType = answerType;
        }
    }
}
