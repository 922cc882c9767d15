package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class UserBlockModel extends BaseModel {
    private UserBlockModel.DataBean data;

    public UserBlockModel.DataBean getData() {
        return data;
    }

    public void setData(UserBlockModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private boolean isBlock;

        public boolean isIsBlock() {
            return isBlock;
        }

        public void setIsBlock(boolean isBlock) {
            this.isBlock = isBlock;
        }

    }
}
