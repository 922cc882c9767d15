package com.callarix.keji.chat.model.entity;

/** A group just made (group/create). */
public class Groupinfo {
    private String groupId;
    private String groupPhoto;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupPhoto() {
        return groupPhoto;
    }

    public void setGroupPhoto(String groupPhoto) {
        this.groupPhoto = groupPhoto;
    }
}
