package com.callarix.keji.chat.model;

import com.callarix.keji.base.BaseParamModel;

import java.util.List;

/**
 * Body of "im/group/create": the name, picture and first members of a new group.
 */
public class CreateGroupParamModel extends BaseParamModel {
    private String groupName;
    private String name;
    private String headImage;
    private String photoName;
    private List<String> userIds;
    private String toCodes;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public String getToCodes() {
        return toCodes;
    }

    public void setToCodes(String toCodes) {
        this.toCodes = toCodes;
    }
}
