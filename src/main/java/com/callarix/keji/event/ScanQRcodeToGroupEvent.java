/*
 * Holds a group name, image, code and join-success flag as public fields.
 */
package com.callarix.keji.event;

/**
 * 扫描二维判断加群是否成功
 *
 */

public class ScanQRcodeToGroupEvent {
    public String groupName;
    public String groupImg;
    public String code;
    public boolean isJoinSuccess;
}
