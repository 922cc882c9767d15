package com.callarix.keji.account.utils;

/**
 * Has no members. ForgetPsw2Fragment imports the CheckUserInfo in com.callarix.keji.utils, not this
 * one.
 */
public class CheckUserInfo {
}
