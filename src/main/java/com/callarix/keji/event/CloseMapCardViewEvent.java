package com.callarix.keji.event;

/**
 * 点击跳转关闭MapMarkCartView
 */

public class CloseMapCardViewEvent {
}
