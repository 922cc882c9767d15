/*
 * Wraps one Rong IM Message, exposed both as a public field and through accessors.
 */
package com.callarix.keji.event;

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
