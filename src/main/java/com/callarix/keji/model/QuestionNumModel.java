package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class QuestionNumModel extends BaseModel {
    private QuestionNumModel.ResultBean result;

    public QuestionNumModel.ResultBean getResult() {
        return result;
    }

    public void setResult(QuestionNumModel.ResultBean result) {
        this.result = result;
    }


    public static class ResultBean implements Serializable {
        private int popularity;
        private int questionNum;

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }
    }
}
