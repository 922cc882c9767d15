/*
 * Status codes with the same values WLCountDownTimer.getTimerStatus returns: 0 prepare, 1 start, 2
 * pause.
 */
package com.callarix.keji.utils;

public class WLCountDownTimerUtil {
	public static final int PREPARE = 0;
	public static final int START = 1;//开始
	public static final int PASUSE = 2;
}
