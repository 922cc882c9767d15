/*
 * Callbacks from WLCountDownTimer: onChange on each tick or stop reset, finish at zero.
 */
package com.callarix.keji.utils;

public interface WLCountDownTimerListener {
	public void onChange();//状态改变
	public void finish();//计时完成
}
