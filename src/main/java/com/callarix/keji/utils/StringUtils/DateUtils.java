package com.callarix.keji.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date texts for screens and file names. */
public class DateUtils {

    /** Seconds since the epoch as "yyyy-MM-dd HH:mm". */
    public static String timet(String seconds) {
        long ms = Long.parseLong(seconds) * 1000L;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
    }

    /** The current time as "yyyyMMddHHmmss", for file names. */
    public static String getNowTimes() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** {year, week of the year} of today, weeks starting on Monday. */
    public static Integer[] getYearAndWeekNum() {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);
        int week = c.get(Calendar.WEEK_OF_YEAR);
        int month = c.get(Calendar.MONTH);
        if (week == 1 && month == Calendar.DECEMBER) {
            year++;
        } else if (week >= 52 && month == Calendar.JANUARY) {
            year--;
        }
        return new Integer[]{year, week};
    }

    /** Monday to Sunday of the week weeksAgo weeks before this one, as "MM.dd-MM.dd". */
    public static String getWeekDays(int weeksAgo) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.add(Calendar.WEEK_OF_YEAR, -weeksAgo);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat f = new SimpleDateFormat("MM.dd", Locale.CHINA);
        String start = f.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 6);
        return start + "-" + f.format(c.getTime());
    }
}
