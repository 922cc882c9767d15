/*
 * Parses "yyyy-MM-dd HH:mm" strings, either to measure the gap between two times in fractional
 * days or to name the weekday as one Chinese character. Each method builds its own
 * SimpleDateFormat, so calls share no state.
 */
package com.callarix.keji.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormat {

	/*
	 * 求相隔天数
	 * */
	public static double DateCompare(String time1,String time2) throws Exception { 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d1 = sdf.parse(time1);
		Date d2 = sdf.parse(time2);
		
		// The millisecond gap is divided by 86,400,000, so times 36 hours apart give 129,600,000 /
		// 86,400,000 = 1.5; the sign is dropped below.
		double datas=(d1.getTime()-d2.getTime())/(24*3600*1000.0);
		return Math.abs(datas);
		
		} 
	
	/**
	 * 判断日期是星期几<br>
	 * 
	 * @param pTime
	 *            需要判断的时间<br>
	 * @return 判断结果<br>
	 */
	public static String getWeek(String pTime) {
		String Week = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Calendar c = Calendar.getInstance();
		try {
			// On a parse failure the error is only printed and c keeps the current time, so the
			// weekday of now is returned.
			c.setTime(format.parse(pTime));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 1) {
			Week += "天";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 2) {
			Week += "一";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 3) {
			Week += "二";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 4) {
			Week += "三";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 5) {
			Week += "四";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 6) {
			Week += "五";
		}
		if (c.get(Calendar.DAY_OF_WEEK) == 7) {
			Week += "六";
		}
		return Week;
	}
}
