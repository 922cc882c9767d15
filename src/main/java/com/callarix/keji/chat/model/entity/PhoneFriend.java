package com.callarix.keji.chat.model.entity;

import java.util.List;

/** The phone contacts that are users (message/queryMailList). */
public class PhoneFriend {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<PhoneFriendTotal.FriendBeanListBean> notFriendBeanList;
        private List<PhoneFriendTotal.FriendBeanListBean> isFriendBeanList;

        public List<PhoneFriendTotal.FriendBeanListBean> getNotFriendBeanList() {
            return notFriendBeanList;
        }

        public void setNotFriendBeanList(List<PhoneFriendTotal.FriendBeanListBean> notFriendBeanList) {
            this.notFriendBeanList = notFriendBeanList;
        }

        public List<PhoneFriendTotal.FriendBeanListBean> getIsFriendBeanList() {
            return isFriendBeanList;
        }

        public void setIsFriendBeanList(List<PhoneFriendTotal.FriendBeanListBean> isFriendBeanList) {
            this.isFriendBeanList = isFriendBeanList;
        }
    }
}
