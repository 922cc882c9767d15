package com.callarix.keji.event;

import java.io.Serializable;

public class RecommentModel implements Serializable {
    private RecommentModel.DataBean data;

    public RecommentModel.DataBean getData() {
        return data;
    }

    public void setData(RecommentModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public static class UserCommendListBean implements Serializable {
            private String code;
            private String headImage;
            private boolean auth;
            private String username;
            private String title;
            private boolean follow;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isFollow() {
                return follow;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }
        }
    }
}
