package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class SecurityTokeModel extends BaseModel {
    private SecurityTokeModel.DataBean data;

    public SecurityTokeModel.DataBean getData() {
        return data;
    }

    public void setData(SecurityTokeModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
    }
}
