package com.callarix.keji.event;

/**
 * 列表回到顶部事件
 *
 */

public class ListToTopEvent {
    /**
     * Defaults to 1, equal to QUESTION; the constants are non-final statics and can be reassigned.
     */
    public int type = 1;//消息类型

    public static int QUESTION = 1;//问题
    public static int STORY = 2;//故事
    public static int CHAT = 3;//消息
}
