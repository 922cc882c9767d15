package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class SingleCityCommentModel extends BaseModel {
    private SingleCityCommentModel.DataBean data;

    public SingleCityCommentModel.DataBean getData() {
        return data;
    }

    public void setData(SingleCityCommentModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private CommentInfoModel.DataBean.CommentViewListBean commentInfoView;

        public CommentInfoModel.DataBean.CommentViewListBean getCommentInfoView() {
            return commentInfoView;
        }

        public void setCommentInfoView(CommentInfoModel.DataBean.CommentViewListBean commentInfoView) {
            this.commentInfoView = commentInfoView;
        }
    }
}
