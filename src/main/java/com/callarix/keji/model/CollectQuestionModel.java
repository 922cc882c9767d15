package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class CollectQuestionModel extends BaseModel {
    private CollectQuestionModel.DataBean data;

    public CollectQuestionModel.DataBean getData() {
        return data;
    }

    public void setData(CollectQuestionModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private boolean canCollection;

        public boolean isCanCollection() {
            return canCollection;
        }

        public void setCanCollection(boolean canCollection) {
            this.canCollection = canCollection;
        }

    }
}
