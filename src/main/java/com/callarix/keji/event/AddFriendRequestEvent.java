package com.callarix.keji.event;

/**
 * 申请加好友抛出事件
 *
 */

public class AddFriendRequestEvent {
}
