package com.callarix.keji.event;

import io.rong.imlib.model.Message;

/**
 * 收到融云消息事件
 */
public class RongReceiveMessage {
    private Message msg;

    public RongReceiveMessage(Message msg) {
        this.msg = msg;
    }

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }
}
