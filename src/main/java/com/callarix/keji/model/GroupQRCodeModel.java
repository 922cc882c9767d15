package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class GroupQRCodeModel extends BaseModel {
    private GroupQRCodeModel.DataBean data;

    public GroupQRCodeModel.DataBean getData() {
        return data;
    }

    public void setData(GroupQRCodeModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String QRCode;

        public String getQRCode() {
            return QRCode;
        }

        public void setQRCode(String QRCode) {
            this.QRCode = QRCode;
        }
    }
}
