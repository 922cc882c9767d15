package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class LikeSotryModel extends BaseModel {
    private LikeSotryModel.DataBean data;

    public LikeSotryModel.DataBean getData() {
        return data;
    }

    public void setData(LikeSotryModel.DataBean data) {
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
