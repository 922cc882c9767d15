package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class RegistModel extends BaseModel {
    private RegistModel.DataBean data;

    public RegistModel.DataBean getData() {
        return data;
    }

    public void setData(RegistModel.DataBean data) {
        this.data = data;
    }

    /** The new user's 问聊号 and the upload credentials for the head image. */
    public static class DataBean implements Serializable {
        private String code;
        private SecurityTokeModel.DataBean.StsViewBean stsView;

        public String getCode() {
            return code;
        }

        public SecurityTokeModel.DataBean.StsViewBean getStsView() {
            return stsView;
        }
    }
}
