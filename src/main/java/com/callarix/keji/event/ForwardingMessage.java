package com.callarix.keji.event;

import io.rong.imlib.model.Message;
import java.io.Serializable;

public class ForwardingMessage implements Serializable {
    private Message msg;

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public static class MsgBean implements Serializable {
    }
}
