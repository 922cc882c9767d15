/*
 * Holds group lists in two shapes. One is groupList at the top level, typed with
 * GroupInfoModel.GroupBean; the other is a nested data object whose own groupList holds
 * GroupListBean entries. Each is filled independently, so either may be null while the other is
 * set.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

import java.util.List;

public class GroupListModel extends BaseModel {

    private List<GroupInfoModel.GroupBean> groupList;

    public List<GroupInfoModel.GroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupInfoModel.GroupBean> groupList) {
        this.groupList = groupList;
    }

    /**
     * Independent of the top-level groupList; setting one does not change the other.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The older screens' form: the list under "data". */
    public static class DataBean {
        /**
         * Unlike the top-level list, this one holds GroupListBean entries, and it is null until
         * setGroupList is called on the DataBean.
         */
        private List<GroupListBean> groupList;

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public void setGroupList(List<GroupListBean> groupList) {
            this.groupList = groupList;
        }

        /**
         * One group entry with an id, a name, a head image string, a letter and the fristLetter
         * flag; all the strings start null and the flag starts false.
         */
        public static class GroupListBean {
            private String groupId;
            private String groupName;
            private String groupHeadImage;
            private String letter;
            private boolean fristLetter;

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
        }
    }
}
