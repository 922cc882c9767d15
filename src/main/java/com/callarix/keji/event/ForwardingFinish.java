package com.callarix.keji.event;

/**
 * 转发完毕事件
 *
 */

public class ForwardingFinish {
}
