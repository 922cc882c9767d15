package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class HotQuestionDateModel extends BaseModel {
    private List<HotQuestionDateModel.QuestionListBean> questionList;

    public List<HotQuestionDateModel.QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<HotQuestionDateModel.QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public static class QuestionListBean implements Serializable {
        private String hotTimestamp;
        private String date;

        public String getHotTimestamp() {
            return hotTimestamp;
        }

        public void setHotTimestamp(String hotTimestamp) {
            this.hotTimestamp = hotTimestamp;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
