/*
 * Holds a group's id, name and head image as public strings, with no checks.
 */
package com.callarix.keji.event;

/**
 * 创建群组成功事件
 *
 */

public class CreateGroupSuccessEvent {
    public String mGroupId;
    public String mGroupName;
    public String mHeadImg;
}
