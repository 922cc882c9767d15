/*
 * Plain holder for a group name and an int count, read and written through get/set pairs; the
 * count is 0 until set.
 */
package com.callarix.keji.chat.model.entity;

public class AddGroupUser {
private int friendGroupSize;
    private String groupName;

    public int getFriendGroupSize() {
        return friendGroupSize;
    }

    public void setFriendGroupSize(int friendGroupSize) {
        this.friendGroupSize = friendGroupSize;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
