/*
 * Carries one RemindType, set at construction and replaceable through setType; the class does not
 * check it for null.
 */
package com.callarix.keji.event;

/**
 * 消息提示推送
 */public class MsgRemindEvent {

    public MsgRemindEvent(RemindType type) {
        mType = type;
    }

    private RemindType mType;

    public RemindType getType() {
        return mType;
    }

    public void setType(RemindType type) {
        mType = type;
    }

    /**
     * Six reminder kinds; their ordinals follow declaration order, so reordering the constants
     * changes their ordinal values.
     */
    public enum RemindType {
        receive_msg,//有消息简单提示
        refresh_msg,//刷新消息提示
        changepager_msg,//改变消息fragment
        send_voice,//发送声音
        sign_in,//签收提示
        scan_qrcode,//扫描二维码添加好友
    }
}
