package com.callarix.keji.event;

import com.callarix.keji.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class RecommentModel extends BaseModel {
    private RecommentModel.DataBean data;

    public RecommentModel.DataBean getData() {
        return data;
    }

    public void setData(RecommentModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<RecommentModel.DataBean.UserCommendListBean> userCommendList;

        public List<RecommentModel.DataBean.UserCommendListBean> getUserCommendList() {
            return userCommendList;
        }

        public void setUserCommendList(List<RecommentModel.DataBean.UserCommendListBean> userCommendList) {
            this.userCommendList = userCommendList;
        }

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
