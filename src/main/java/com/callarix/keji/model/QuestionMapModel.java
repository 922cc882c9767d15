package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class QuestionMapModel extends BaseModel {
    private QuestionMapModel.DataBean data;

    public QuestionMapModel.DataBean getData() {
        return data;
    }

    public void setData(QuestionMapModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private java.util.List<QuestionMapViewListBean> questionMapViewList;

        public java.util.List<QuestionMapViewListBean> getQuestionMapViewList() {
            return questionMapViewList;
        }

        public void setQuestionMapViewList(java.util.List<QuestionMapViewListBean> questionMapViewList) {
            this.questionMapViewList = questionMapViewList;
        }


        public static class QuestionMapViewListBean implements Serializable {
            private double latitude;
            private double longitude;
            private String questionId;
            private String headImage;
            private String username;
            private boolean auth;
            private String questionDate;
            private String content;
            private String address;
            private int anCoin;
            private int voteType;

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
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

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public String getQuestionDate() {
                return questionDate;
            }

            public void setQuestionDate(String questionDate) {
                this.questionDate = questionDate;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getAnCoin() {
                return anCoin;
            }

            public void setAnCoin(int anCoin) {
                this.anCoin = anCoin;
            }

            public int getVoteType() {
                return voteType;
            }

            public void setVoteType(int voteType) {
                this.voteType = voteType;
            }
        }
    }
}
