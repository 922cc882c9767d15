package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class AddFriendsList extends BaseModel implements Serializable {
    private AddFriendsList.DataBean data;

    public AddFriendsList.DataBean getData() {
        return data;
    }

    public void setData(AddFriendsList.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<NewFriendListBean> newFriendList;

        public List<NewFriendListBean> getNewFriendList() {
            return newFriendList;
        }

        public void setNewFriendList(List<NewFriendListBean> newFriendList) {
            this.newFriendList = newFriendList;
        }

        public static class NewFriendListBean implements Serializable {
            private String code;
            private boolean submit;
            private String headImage;
            private String username;
            private String content;
            private boolean isAccept;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public boolean isSubmit() {
                return submit;
            }

            public void setSubmit(boolean submit) {
                this.submit = submit;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isIsAccept() {
                return isAccept;
            }

            public void setIsAccept(boolean isAccept) {
                this.isAccept = isAccept;
            }
        }
    }
}
