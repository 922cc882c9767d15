package com.callarix.keji.chat.model.entity;

import java.util.List;

/** The groups the user is in (group/queryList). */
public class MyGroup {
    private List<GroupMailListBean> groupMailList;

    public List<GroupMailListBean> getGroupMailList() {
        return groupMailList;
    }

    public void setGroupMailList(List<GroupMailListBean> groupMailList) {
        this.groupMailList = groupMailList;
    }

    public static class GroupMailListBean {
        private String groupId;
        private String groupName;
        private String groupPhoto;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupPhoto() {
            return groupPhoto;
        }

        public void setGroupPhoto(String groupPhoto) {
            this.groupPhoto = groupPhoto;
        }
    }
}
