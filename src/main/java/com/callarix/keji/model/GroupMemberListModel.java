package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class GroupMemberListModel extends BaseModel {
    private List<GroupMemberListModel.MemberBean> member;

    public List<GroupMemberListModel.MemberBean> getMember() {
        return member;
    }

    public void setMember(List<GroupMemberListModel.MemberBean> member) {
        this.member = member;
    }

    public static class MemberBean implements Serializable {
        private String userId;
        private String username;
        private String headImage;
        private boolean master;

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

        public boolean isMaster() {
            return master;
        }

        public void setMaster(boolean master) {
            this.master = master;
        }
    }
}
