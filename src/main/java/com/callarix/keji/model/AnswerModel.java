package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class AnswerModel extends BaseModel {
    private AnswerModel.DataBean data;

    public AnswerModel.DataBean getData() {
        return data;
    }

    public void setData(AnswerModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<AnswerModel.DataBean.MyAnswerListBean> myAnswerList;

        public List<AnswerModel.DataBean.MyAnswerListBean> getMyAnswerList() {
            return myAnswerList;
        }

        public void setMyAnswerList(List<AnswerModel.DataBean.MyAnswerListBean> myAnswerList) {
            this.myAnswerList = myAnswerList;
        }

        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }


        public static class MyAnswerListBean implements Serializable {
            private String headImage;
            private String username;
            private String createTime;
            private String questionContent;
            private String answerContent;
            private int anCoin;
            private boolean auth;
            private String answerType;
            private int voteType;
            private String optionContent;
            private String answerId;
            private String questionId;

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

            public String getQuestionContent() {
                return questionContent;
            }

            public void setQuestionContent(String questionContent) {
                this.questionContent = questionContent;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public int getAnCoin() {
                return anCoin;
            }

            public void setAnCoin(int anCoin) {
                this.anCoin = anCoin;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public String getAnswerType() {
                return answerType;
            }

            public void setAnswerType(String answerType) {
                this.answerType = answerType;
            }

            public int getVoteType() {
                return voteType;
            }

            public void setVoteType(int voteType) {
                this.voteType = voteType;
            }

            public String getOptionContent() {
                return optionContent;
            }

            public void setOptionContent(String optionContent) {
                this.optionContent = optionContent;
            }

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
        }
    }
}
