/*
 * Holds one public invite code string, with no accessors or checks.
 */
package com.callarix.keji.event;

/**
 * 获取邀请码事件
 *
 */

public class InviteCodeEvent {
    public String inviteCode;
}
