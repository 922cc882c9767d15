package com.callarix.keji.event;

/**
 * 绑定完成
 */

public class FinishFristActivityEvent {
}
