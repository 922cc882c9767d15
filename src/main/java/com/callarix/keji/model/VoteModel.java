package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class VoteModel extends BaseModel {
    private VoteModel.DataBean data;

    public VoteModel.DataBean getData() {
        return data;
    }

    public void setData(VoteModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
    }
}
