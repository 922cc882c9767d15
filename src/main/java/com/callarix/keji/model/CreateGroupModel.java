package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class CreateGroupModel extends BaseModel {
    private CreateGroupModel.GroupBean group;
    private CreateGroupModel.DataBean data;

    public CreateGroupModel.GroupBean getGroup() {
        return group;
    }

    public void setGroup(CreateGroupModel.GroupBean group) {
        this.group = group;
    }

    public CreateGroupModel.DataBean getData() {
        return data;
    }

    public void setData(CreateGroupModel.DataBean data) {
        this.data = data;
    }

    public static class GroupBean implements Serializable {
        private String groupId;
        private String name;
        private String headImage;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }
    }

    public static class DataBean implements Serializable {
        private GroupViewBean groupView;

        public GroupViewBean getGroupView() {
            return groupView;
        }

        public void setGroupView(GroupViewBean groupView) {
            this.groupView = groupView;
        }

        public static class GroupViewBean implements Serializable {
            private String groupId;
            private String groupName;
            private String groupHeadImage;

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

            public String getGroupHeadImage() {
                return groupHeadImage;
            }

            public void setGroupHeadImage(String groupHeadImage) {
                this.groupHeadImage = groupHeadImage;
            }
        }
    }
}
