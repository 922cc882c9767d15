package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class FollowModel extends BaseModel {
    private FollowModel.DataBean data;

    public FollowModel.DataBean getData() {
        return data;
    }

    public void setData(FollowModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private boolean isFollow;

        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

    }
}
