package com.callarix.keji.event;

/**
 * 结束推荐好友EventBus事件
 *
 */

public class FinishCommendFriendEvent {
}
