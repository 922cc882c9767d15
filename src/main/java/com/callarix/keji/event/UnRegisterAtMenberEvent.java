package com.callarix.keji.event;

/**
 * @群成员提示option listView 关闭emojiView
 *
 */

public class UnRegisterAtMenberEvent {
    /**
     * Null until assigned; nothing here checks the value.
     */
    public String tag;
}
