/*
 * Holds one public tag string, accessed directly with no accessors or checks.
 */
package com.callarix.keji.event;

/**
 * 删除通知消息 抛出事件
 *
 */

public class DelNotifyMsgEvent {
    public String tag;
}
