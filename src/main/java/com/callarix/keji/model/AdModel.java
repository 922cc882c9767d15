package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class AdModel extends BaseModel {
    private AdModel.DataBean data;

    public AdModel.DataBean getData() {
        return data;
    }

    public void setData(AdModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
    }
}
