package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.ScanGroupQRCodeModel.GroupViewBean;
import java.io.Serializable;

public class GroupInfoModel extends BaseModel {
    private GroupInfoModel.GroupBean group;
    private GroupInfoModel.DataBean.GroupViewBean groupView;
    private GroupInfoModel.DataBean data;

    public GroupInfoModel.GroupBean getGroup() {
        return group;
    }

    public void setGroup(GroupInfoModel.GroupBean group) {
        this.group = group;
    }

    public GroupInfoModel.DataBean.GroupViewBean getGroupView() {
        return groupView;
    }

    public void setGroupView(GroupInfoModel.DataBean.GroupViewBean groupView) {
        this.groupView = groupView;
    }

    public GroupInfoModel.DataBean getData() {
        return data;
    }

    public void setData(GroupInfoModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private GetUserInfoModel.DataBean.FriendViewBean friendView;
        private GroupInfoModel.DataBean.GroupViewBean groupView;

        public GetUserInfoModel.DataBean.FriendViewBean getFriendView() {
            return friendView;
        }

        public void setFriendView(GetUserInfoModel.DataBean.FriendViewBean friendView) {
            this.friendView = friendView;
        }

        public GroupInfoModel.DataBean.GroupViewBean getGroupView() {
            return groupView;
        }

        public void setGroupView(GroupInfoModel.DataBean.GroupViewBean groupView) {
            this.groupView = groupView;
        }

        public static class GroupViewBean implements Serializable {
            private String groupId;
            private String groupHeadImage;
            private String groupMasterCode;
            private String groupName;
            private boolean isSave;
            private int groupMemberNum;

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getGroupHeadImage() {
                return groupHeadImage;
            }

            public void setGroupHeadImage(String groupHeadImage) {
                this.groupHeadImage = groupHeadImage;
            }

            public String getGroupMasterCode() {
                return groupMasterCode;
            }

            public void setGroupMasterCode(String groupMasterCode) {
                this.groupMasterCode = groupMasterCode;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public boolean isIsSave() {
                return isSave;
            }

            public void setIsSave(boolean isSave) {
                this.isSave = isSave;
            }

            public int getGroupMemberNum() {
                return groupMemberNum;
            }

            public void setGroupMemberNum(int groupMemberNum) {
                this.groupMemberNum = groupMemberNum;
            }
        }
    }

    public static class GroupBean implements Serializable {
        private String name;
        private String letter;
        private boolean fristLetter;
        private String headImage;
        private String groupId;
        private int num;
        private boolean save;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public boolean isFristLetter() {
            return fristLetter;
        }

        public void setFristLetter(boolean fristLetter) {
            this.fristLetter = fristLetter;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isSave() {
            return save;
        }

        public void setSave(boolean save) {
            this.save = save;
        }
    }
}
