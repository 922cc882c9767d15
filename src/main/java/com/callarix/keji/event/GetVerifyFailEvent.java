/*
 * Carries a message string, null until assigned, in a public field.
 */
package com.callarix.keji.event;

/**
 * 获取验证码失败
 */

public class GetVerifyFailEvent {
    public String msg;
}
