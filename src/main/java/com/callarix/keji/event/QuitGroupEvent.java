package com.callarix.keji.event;

/**
 * 退出群组，销毁群资料界面事件
 *
 */

public class QuitGroupEvent {
}
