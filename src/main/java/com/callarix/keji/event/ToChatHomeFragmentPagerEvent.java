package com.callarix.keji.event;

/**
 * 选择消息页面的分页
 *
 */

public class ToChatHomeFragmentPagerEvent {
}
