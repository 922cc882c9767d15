package com.callarix.keji.event;

/**
 * 退出登录
 */

public class LogoutEvent {
}
