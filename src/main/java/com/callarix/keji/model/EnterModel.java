package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class EnterModel extends BaseModel {
    private EnterModel.DataBean data;

    public EnterModel.DataBean getData() {
        return data;
    }

    public void setData(EnterModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private EnterModel.DataBean.LoginUserViewBean loginUserView;
        private EnterModel.DataBean.StsViewBean stsView;
        private String headImage;
        private EnterModel.DataBean.GroupViewBean groupView;
        private String friendList;

        public EnterModel.DataBean.LoginUserViewBean getLoginUserView() {
            return loginUserView;
        }

        public void setLoginUserView(EnterModel.DataBean.LoginUserViewBean loginUserView) {
            this.loginUserView = loginUserView;
        }

        public EnterModel.DataBean.StsViewBean getStsView() {
            return stsView;
        }

        public void setStsView(EnterModel.DataBean.StsViewBean stsView) {
            this.stsView = stsView;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public EnterModel.DataBean.GroupViewBean getGroupView() {
            return groupView;
        }

        public void setGroupView(EnterModel.DataBean.GroupViewBean groupView) {
            this.groupView = groupView;
        }

        public String getFriendList() {
            return friendList;
        }

        public void setFriendList(String friendList) {
            this.friendList = friendList;
        }

        public static class LoginUserViewBean implements Serializable {
            private String username;
            private String headImage;
            private boolean auth;
            private String code;
            private String signature;
            private int age;
            private String address;
            private String sex;
            private String token;
            private String password;
            private String rToken;
            private String telephone;

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getRToken() {
                return rToken;
            }

            public void setRToken(String rToken) {
                this.rToken = rToken;
            }
        }

        public static class StsViewBean implements Serializable {
        }

        public static class GroupViewBean implements Serializable {
        }
    }
}
