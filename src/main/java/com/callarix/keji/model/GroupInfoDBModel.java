/*
 * Plain entity for one row of GROUP_INFO_DBMODEL, read and written by GroupInfoDBModelDao. Its six
 * fields map one to one to the table's columns, and none of them is a primary key.
 */
package com.callarix.keji.model;

/**
 * Entity mapped to table GROUP_INFO_DBMODEL.
 */
public class GroupInfoDBModel {

    private String groupCode;
    private String groupHeadImage;
    private String groupMasterCode;
    private int groupMemberNum;
    private String groupName;
    private boolean isSave;

    /**
     * The argument order matches the column order, which is the order in which
     * GroupInfoDBModelDao.readEntity passes cursor values.
     */
    public GroupInfoDBModel(String groupCode, String groupHeadImage, String groupMasterCode, int groupMemberNum, String groupName, boolean isSave) {
        this.groupCode = groupCode;
        this.groupHeadImage = groupHeadImage;
        this.groupMasterCode = groupMasterCode;
        this.groupMemberNum = groupMemberNum;
        this.groupName = groupName;
        this.isSave = isSave;
    }

    /**
     * Leaves the strings null, groupMemberNum at 0 and isSave false.
     */
    public GroupInfoDBModel() {
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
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

    public int getGroupMemberNum() {
        return groupMemberNum;
    }

    public void setGroupMemberNum(int groupMemberNum) {
        this.groupMemberNum = groupMemberNum;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * isSave and setSave read and write the same field as getIsSave and setIsSave. The DAO uses
     * only the getIsSave and setIsSave pair, but either pair changes what gets stored.
     */
    public boolean isSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    public boolean getIsSave() {
        return isSave;
    }

    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }

}
