package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of question/answer/personal: one page of a user's answers, each with its question.
 */
public class PersonalAnswerListModel extends BaseModel {

    private List<PersonalAnswerListBean> personalAnswerList;

    public List<PersonalAnswerListBean> getPersonalAnswerList() {
        return personalAnswerList;
    }

    public void setPersonalAnswerList(List<PersonalAnswerListBean> personalAnswerList) {
        this.personalAnswerList = personalAnswerList;
    }

    public static class PersonalAnswerListBean implements Serializable {
        private String questionId;
        private String questionContent;
        private String username;
        private String headImage;
        private String date;
        private String content;
        private int type;
        private boolean accept;
        private OptionBean option;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isAccept() {
            return accept;
        }

        public void setAccept(boolean accept) {
            this.accept = accept;
        }

        public OptionBean getOption() {
            return option;
        }

        public void setOption(OptionBean option) {
            this.option = option;
        }

    }

    public static class OptionBean implements Serializable {
        private String number;
        private String content;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

}
