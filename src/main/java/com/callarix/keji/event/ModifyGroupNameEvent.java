/*
 * Holds the new group name in a single public string field.
 */
package com.callarix.keji.event;

/**
 * 修改群名称事件
 *
 */

public class ModifyGroupNameEvent {
    public String mGroupName;
}
