/*
 * Names each user profile field that an edit can target.
 */
package com.callarix.keji.other.model;

/**
 * 修改信息的枚举类
 */
public enum ModifyUserInfoType {
    headImg, nickName, sex, age, hometown, signature, pic;
}
