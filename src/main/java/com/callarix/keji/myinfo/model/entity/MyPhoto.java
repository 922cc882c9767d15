package com.callarix.keji.myinfo.model.entity;

import java.util.List;

/** The user's pictures (user/picList, user/opUserPic). */
public class MyPhoto {
    private List<UserPicBeanBean> userPicBean;

    public List<UserPicBeanBean> getUserPicBean() {
        return userPicBean;
    }

    public void setUserPicBean(List<UserPicBeanBean> userPicBean) {
        this.userPicBean = userPicBean;
    }

    public static class UserPicBeanBean {
        private String userPicId;
        private String userPicSmall;
        private int orderNum;

        public String getUserPicId() {
            return userPicId;
        }

        public void setUserPicId(String userPicId) {
            this.userPicId = userPicId;
        }

        public String getUserPicSmall() {
            return userPicSmall;
        }

        public void setUserPicSmall(String userPicSmall) {
            this.userPicSmall = userPicSmall;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }
    }
}
