/*
 * Plain holder of two public strings, id and flag, set directly by the sender.
 */
package com.callarix.keji.event;

/**
 * 接收到融云联系人消息事件
 *
 */

public class ContactNotificationMessageEvent {
    public String id;
    public String flag;
}
