/*
 * One row of a chat room list: either a message or a time marker, chosen by mType.
 */
package com.callarix.keji.chat.model;

import io.rong.imlib.model.Message;

public class ChatRoomModel {

    public static final int MSG = 0;
    public static final int TIME = 1;

    public int mType = MSG;

    public long mTime;

    public Message mRoomMsg;

}
