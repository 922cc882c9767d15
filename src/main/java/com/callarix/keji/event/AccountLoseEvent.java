package com.callarix.keji.event;

/**
 * 帐号失效
 */

public class AccountLoseEvent {
}
