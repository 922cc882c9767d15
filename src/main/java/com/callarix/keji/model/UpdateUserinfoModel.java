package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class UpdateUserinfoModel extends BaseModel {
    private UpdateUserinfoModel.DataBean data;

    public UpdateUserinfoModel.DataBean getData() {
        return data;
    }

    public void setData(UpdateUserinfoModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String headImage;

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

    }
}
