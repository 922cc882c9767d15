package com.callarix.keji.event;

/**
 * 通知我的gif列表刷新
 *
 */

public class NotifyMyGifListEvent {
}
