package com.callarix.keji.event;

/**
 * 圈子发送成功
 */

public class StoryReleaseSuccessEvent {
}
