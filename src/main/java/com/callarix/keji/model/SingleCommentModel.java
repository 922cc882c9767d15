package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class SingleCommentModel extends BaseModel {
    private SingleCommentModel.DataBean data;

    public SingleCommentModel.DataBean getData() {
        return data;
    }

    public void setData(SingleCommentModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private StoryCommentModel.DataBean.ListBean reviewInfoView;

        public StoryCommentModel.DataBean.ListBean getReviewInfoView() {
            return reviewInfoView;
        }

        public void setReviewInfoView(StoryCommentModel.DataBean.ListBean reviewInfoView) {
            this.reviewInfoView = reviewInfoView;
        }
    }
}
