package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class NewFriendRemindModel extends BaseModel {
    private NewFriendRemindModel.DataBean data;

    public NewFriendRemindModel.DataBean getData() {
        return data;
    }

    public void setData(NewFriendRemindModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int newFriendNum;

        public int getNewFriendNum() {
            return newFriendNum;
        }

        public void setNewFriendNum(int newFriendNum) {
            this.newFriendNum = newFriendNum;
        }
    }
}
