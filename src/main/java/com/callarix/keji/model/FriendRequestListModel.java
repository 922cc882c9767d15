package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class FriendRequestListModel extends BaseModel {
    private List<FriendRequestListModel.RequestListBean> requestList;

    public List<FriendRequestListModel.RequestListBean> getRequestList() {
        return requestList;
    }

    public void setRequestList(List<FriendRequestListModel.RequestListBean> requestList) {
        this.requestList = requestList;
    }

    public static class RequestListBean implements Serializable {
        private int userId;
        private String headImage;
        private String username;
        private String remark;
        private boolean submit;
        private boolean accept;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isSubmit() {
            return submit;
        }

        public void setSubmit(boolean submit) {
            this.submit = submit;
        }

        public boolean isAccept() {
            return accept;
        }

        public void setAccept(boolean accept) {
            this.accept = accept;
        }
    }
}
