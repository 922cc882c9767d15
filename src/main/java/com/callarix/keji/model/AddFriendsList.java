package com.callarix.keji.model;

import java.io.Serializable;

public class AddFriendsList implements Serializable {
    private AddFriendsList.DataBean data;

    public AddFriendsList.DataBean getData() {
        return data;
    }

    public void setData(AddFriendsList.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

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
