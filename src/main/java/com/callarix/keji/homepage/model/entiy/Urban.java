package com.callarix.keji.homepage.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * One page of city activities (questions shown as activity cards).
 */
public class Urban implements Serializable {

    private List<WlQuestionInfoBean> wlQuestionInfo;

    public List<WlQuestionInfoBean> getWlQuestionInfo() {
        return wlQuestionInfo;
    }

    public void setWlQuestionInfo(List<WlQuestionInfoBean> wlQuestionInfo) {
        this.wlQuestionInfo = wlQuestionInfo;
    }

    public static class WlQuestionInfoBean implements Serializable {

        private String questionId;
        private String title;
        private String coverPic;
        private String creator;
        private String year;
        private String month;
        private String answerNum;
        private String readNum;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(String answerNum) {
            this.answerNum = answerNum;
        }

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }
    }
}
