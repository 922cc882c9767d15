package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of the follow list, the fans list and the like list: one page of users; letter is the index letter of the at-member pickers.
 */
public class FollowListModel extends BaseModel {

    private List<FollowListBean> followList;
    private List<FollowListBean> fansList;
    private List<FollowListBean> userLikeList;

    public List<FollowListBean> getFollowList() {
        return followList;
    }

    public void setFollowList(List<FollowListBean> followList) {
        this.followList = followList;
    }

    public List<FollowListBean> getFansList() {
        return fansList;
    }

    public void setFansList(List<FollowListBean> fansList) {
        this.fansList = fansList;
    }

    public List<FollowListBean> getUserLikeList() {
        return userLikeList;
    }

    public void setUserLikeList(List<FollowListBean> userLikeList) {
        this.userLikeList = userLikeList;
    }

    public static class FollowListBean implements Serializable {
        private String userId;
        private String username;
        private String headImage;
        private String remark;
        private String letter;
        private boolean selected;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

}
