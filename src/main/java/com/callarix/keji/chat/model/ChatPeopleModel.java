package com.callarix.keji.chat.model;

/**
 * A person on a group's member grid: type 0 is a member, 1 the add button, 2 the remove button.
 */
public class ChatPeopleModel implements java.io.Serializable {
    private String code;
    private String username;
    private String headImg;
    private int type;
    private boolean groupMaster;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isGroupMaster() {
        return groupMaster;
    }

    public void setGroupMaster(boolean groupMaster) {
        this.groupMaster = groupMaster;
    }
}
