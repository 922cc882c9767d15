/*
 * mType selects MSG (0) or TIME (1), defaulting to MSG; mRoomMsg and mTime hold each row's data.
 */
package com.callarix.keji.model;

import io.rong.imlib.model.Message;

/**
 * 滚动条聊天数据
 */

public class ChatRoomModel {

    public static final int MSG = 0;
    public static final int TIME = 1;
    public int mType = MSG;
    public Message mRoomMsg;
    public long mTime;
}
