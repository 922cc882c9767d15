package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

import java.util.List;

/**
 * Response holding a list of groups that reuses GroupInfoModel.GroupBean. The list is null until
 * set.
 */
public class GroupListModel extends BaseModel {

    private List<GroupInfoModel.GroupBean> groupList;

    public List<GroupInfoModel.GroupBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<GroupInfoModel.GroupBean> groupList) {
        this.groupList = groupList;
    }

}
