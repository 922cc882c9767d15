package com.callarix.keji.event;

/**
 * 通知更新ConversationListFragment
 *
 */

public class NotifyConversionListEvent {
}
