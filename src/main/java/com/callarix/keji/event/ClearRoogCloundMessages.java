package com.callarix.keji.event;

/**
 * 清除融云后台消息提示事件
 *
 */

public class ClearRoogCloundMessages {
}
