package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class QuestionCardModel extends BaseModel {
    private QuestionCardModel.CardBean card;

    public QuestionCardModel.CardBean getCard() {
        return card;
    }

    public void setCard(QuestionCardModel.CardBean card) {
        this.card = card;
    }

    public static class CardBean implements Serializable {
        private String questionId;
        private String username;
        private String content;
        private String questionContent;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }
    }
}
