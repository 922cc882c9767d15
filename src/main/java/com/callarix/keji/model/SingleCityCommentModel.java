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
    }
}
