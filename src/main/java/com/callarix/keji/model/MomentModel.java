package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

public class MomentModel extends BaseModel {
    private List<MomentListBean> momentList;

    public List<MomentListBean> getMomentList() {
        return momentList;
    }

    public void setMomentList(List<MomentListBean> momentList) {
        this.momentList = momentList;
    }

    public static class MomentListBean {
        private int userId;
        private String username;
        private String headImage;
        private int num;
        private boolean seen;
        private List<String> storyIds;
        private int storysHashCode;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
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

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isSeen() {
            return seen;
        }

        public void setSeen(boolean seen) {
            this.seen = seen;
        }

        public List<String> getStoryIds() {
            return storyIds;
        }

        public void setStoryIds(List<String> storyIds) {
            this.storyIds = storyIds;
        }

        public int getStorysHashCode() {
            return storysHashCode;
        }

        public void setStorysHashCode(int storysHashCode) {
            this.storysHashCode = storysHashCode;
        }
    }
}
