/*
 * Wraps one RongCloud Message, and the public msg field and its accessors read and write the same
 * value.
 */
package com.callarix.keji.model;

import io.rong.imlib.model.Message;

public class RongRecallMessage {
    public Message msg;

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }
}
