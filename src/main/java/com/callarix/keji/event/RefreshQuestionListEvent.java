/*
 * Carries a location code string, public and null until assigned.
 */
package com.callarix.keji.event;

/**
 * 刷新回答问题界面的列表
 */

public class RefreshQuestionListEvent {
    public String locationCode;
}
