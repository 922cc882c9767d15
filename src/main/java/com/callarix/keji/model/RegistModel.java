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

    public static class DataBean implements Serializable {
    }
}
