package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

/**
 * Answer of question/topic/follower: one page of a topic's followers.
 */
public class FollowerListModel extends BaseModel {
    private List<FollowerListBean> followerList;

    public static class FollowerListBean {
        private String userId;
        private String username;
        private String headImage;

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
    }

    public List<FollowerListBean> getFollowerList() {
        return followerList;
    }

    public void setFollowerList(List<FollowerListBean> followerList) {
        this.followerList = followerList;
    }
}
