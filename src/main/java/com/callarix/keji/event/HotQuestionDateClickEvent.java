/*
 * Two public fields, a date string and a current-day flag, both set directly by the sender.
 */
package com.callarix.keji.event;

/**
 * 问题时间分割线点击事件
 *
 */

public class HotQuestionDateClickEvent {
    public String date;
    public boolean isCurrentDay;//是否是当天
}
