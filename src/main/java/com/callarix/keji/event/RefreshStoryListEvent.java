package com.callarix.keji.event;

/**
 * 刷新列表
 */

public class RefreshStoryListEvent {
}
