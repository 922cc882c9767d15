package com.callarix.keji.event;

/**
 * 签到
 */

public class SignInEvent {
}
