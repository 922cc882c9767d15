package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerInfoModel extends BaseModel {
    private QuestionAnswerInfoModel.DataBean data;

    public QuestionAnswerInfoModel.DataBean getData() {
        return data;
    }

    public void setData(QuestionAnswerInfoModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private java.util.List<AnswerListBean> answerList;

        public java.util.List<AnswerListBean> getAnswerList() {
            return answerList;
        }

        public void setAnswerList(java.util.List<AnswerListBean> answerList) {
            this.answerList = answerList;
        }


        public static class AnswerListBean implements Serializable {
            private String questionId;
            private int answerId;
            private int childAnswerNum;
            private String pic;
            private String code;
            private String headImage;
            private String username;
            private String atCode;
            private String content;
            private String createTime;
            private boolean auth;
            private boolean canLike;
            private int likeNum;
            private int acceptType;
            private ArrayList<QuestionAnswerInfoModel.DataBean.AnswerListBean.ChildAnswerViewListBean> childAnswerViewList;

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public int getAnswerId() {
                return answerId;
            }

            public void setAnswerId(int answerId) {
                this.answerId = answerId;
            }

            public int getChildAnswerNum() {
                return childAnswerNum;
            }

            public void setChildAnswerNum(int childAnswerNum) {
                this.childAnswerNum = childAnswerNum;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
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

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAtCode() {
                return atCode;
            }

            public void setAtCode(String atCode) {
                this.atCode = atCode;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public boolean isCanLike() {
                return canLike;
            }

            public void setCanLike(boolean canLike) {
                this.canLike = canLike;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getAcceptType() {
                return acceptType;
            }

            public void setAcceptType(int acceptType) {
                this.acceptType = acceptType;
            }

            public ArrayList<QuestionAnswerInfoModel.DataBean.AnswerListBean.ChildAnswerViewListBean> getChildAnswerViewList() {
                return childAnswerViewList;
            }

            public void setChildAnswerViewList(ArrayList<QuestionAnswerInfoModel.DataBean.AnswerListBean.ChildAnswerViewListBean> childAnswerViewList) {
                this.childAnswerViewList = childAnswerViewList;
            }

            public static class ChildAnswerViewListBean implements Serializable {
                private String atCode;
                private String toCode;
                private String childContent;
                private String childCreateTime;
                private int childAnswerId;
                private String toName;
                private String pic;
                private String childCode;
                private String childHeadImage;
                private String childUsername;
                private boolean auth;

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

                public String getChildContent() {
                    return childContent;
                }

                public void setChildContent(String childContent) {
                    this.childContent = childContent;
                }

                public String getChildCreateTime() {
                    return childCreateTime;
                }

                public void setChildCreateTime(String childCreateTime) {
                    this.childCreateTime = childCreateTime;
                }

                public int getChildAnswerId() {
                    return childAnswerId;
                }

                public void setChildAnswerId(int childAnswerId) {
                    this.childAnswerId = childAnswerId;
                }

                public String getToName() {
                    return toName;
                }

                public void setToName(String toName) {
                    this.toName = toName;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getChildCode() {
                    return childCode;
                }

                public void setChildCode(String childCode) {
                    this.childCode = childCode;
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

                public boolean isAuth() {
                    return auth;
                }

                public void setAuth(boolean auth) {
                    this.auth = auth;
                }
            }
        }
    }
}
