package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class SingleQuestionModel extends BaseModel {
    private SingleQuestionModel.DataBean data;

    public SingleQuestionModel.DataBean getData() {
        return data;
    }

    public void setData(SingleQuestionModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private QuesiontInfoModel.DataBean.QuestionListBean questionView;

        public QuesiontInfoModel.DataBean.QuestionListBean getQuestionView() {
            return questionView;
        }

        public void setQuestionView(QuesiontInfoModel.DataBean.QuestionListBean questionView) {
            this.questionView = questionView;
        }

    }
}
