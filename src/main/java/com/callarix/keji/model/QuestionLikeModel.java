package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class QuestionLikeModel extends BaseModel {
    private QuestionLikeModel.DataBean data;

    public QuestionLikeModel.DataBean getData() {
        return data;
    }

    public void setData(QuestionLikeModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private boolean canLike;

        public boolean isCanLike() {
            return canLike;
        }

        public void setCanLike(boolean canLike) {
            this.canLike = canLike;
        }

    }
}
