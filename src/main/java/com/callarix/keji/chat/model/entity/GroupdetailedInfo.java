/*
 * Plain holder for one group's name, notice, QR value, photo URL, member count and master flag,
 * each with a getter and setter and no logic.
 */
package com.callarix.keji.chat.model.entity;

public class GroupdetailedInfo {
   private String groupName;
   private String groupNotice;
   private String groupQR;
   /**
    * A String, not a boolean, so callers compare its text instead of testing it directly; null
    * until set.
    */
   private String isGroupMaster;
   private String photoURL;
   /**
    * An int, so it reads 0 until set rather than null like the string fields.
    */
   private int groupUserNum;
    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public int getGroupUserNum() {
        return groupUserNum;
    }

    public void setGroupUserNum(int groupUserNum) {
        this.groupUserNum = groupUserNum;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public String getGroupQR() {
        return groupQR;
    }

    public void setGroupQR(String groupQR) {
        this.groupQR = groupQR;
    }

    public String getIsGroupMaster() {
        return isGroupMaster;
    }

    public void setIsGroupMaster(String isGroupMaster) {
        this.isGroupMaster = isGroupMaster;
    }
}
