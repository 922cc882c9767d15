package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class VoteModel extends BaseModel {
    private VoteModel.DataBean data;

    public VoteModel.DataBean getData() {
        return data;
    }

    public void setData(VoteModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private java.util.List<QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean> optionViews;

        public java.util.List<QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean> getOptionViews() {
            return optionViews;
        }

        public void setOptionViews(java.util.List<QuesiontInfoModel.DataBean.QuestionListBean.OptionViewsBean> optionViews) {
            this.optionViews = optionViews;
        }

        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

    }
}
