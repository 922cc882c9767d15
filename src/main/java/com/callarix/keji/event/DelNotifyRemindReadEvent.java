/*
 * Wraps one Rong IM Message in a public field for subscribers to read.
 */
package com.callarix.keji.event;

import io.rong.imlib.model.Message;

/**
 * 删除@发送红点数据
 *
 */

public class DelNotifyRemindReadEvent {
    public Message delMsg;
}
