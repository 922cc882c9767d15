/*
 * Turns timestamps into chat labels relative to the current day: a clock time for today, "昨天" for
 * yesterday, a weekday name from getWeekDayStr for recent days, and a date for anything older.
 * Each label method builds a Calendar set to local midnight today and steps it back. At each step
 * it compares with before(), which is strict, so an instant exactly on a boundary falls into the
 * older bucket. chatListTime, multiSendTimeToStr and getChatTimeStr2 treat 10-digit values as
 * seconds, while getTimeStr takes milliseconds only. timeFormatStr adds a period-of-day prefix in
 * 12-hour mode, using WLLibrary.mContext to read the clock setting.
 */
package com.callarix.keji.utils.StringUtils;

import android.text.format.DateFormat;

import com.callarix.keji.WLLibrary;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    private TimeUtil() {}

    /** 根据聊天信息返回对应的格式化时间，如：
     *  今天：13:24
     *  昨天：昨天
     *  5天之内：星期几
     *  其他：xxxx/3/12
     */
    public static String getTimeStr(long time) {
        if(time==0){
            return  "";
        }
        Calendar today = null;
        Calendar c = null;
        c = Calendar.getInstance();
        c.setTimeInMillis(time);
        Date d = c.getTime();
        today = Calendar.getInstance();
        // 今天的0点
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // An instant exactly at midnight is not after it, so it falls to the yesterday check.
        if (today.before(c)){
            //今天
            return new SimpleDateFormat("HH:mm").format(d);
        }
        today.add(Calendar.DATE,-1);
        if (today.before(c)){
            //昨天
            return "昨天";
        }
        // After stepping back one day and then five, the cutoff is midnight six days before today,
        // so only the five days before yesterday get a weekday name.
        today.add(Calendar.DATE,-5);
        if (today.before(c)){
            //5天之内
            int  day = c.get(Calendar.DAY_OF_WEEK);
            return getWeekDayStr(day);
        }
        // Moves the cutoff to January 1 of its own year. Both this branch and the last return
        // year/month/day.
        today.set(Calendar.DAY_OF_MONTH,1);
        today.set(Calendar.MONTH,0);
        if (today.before(c)) {

            //今年内
            return c.get(Calendar.YEAR)+"/"+(c.get(Calendar.MONTH) + 1)+"/"+c.get(Calendar.DAY_OF_MONTH);
        }
        //今年外
        return  c.get(Calendar.YEAR)+"/"+(c.get(Calendar.MONTH) + 1)+"/"+c.get(Calendar.DAY_OF_MONTH);
    }


    public static String chatListTime(long time){
        if(time==0){
            return  "";
        }
        Calendar today = null;
        Calendar c = null;
        String strTime = time+"";

        // 10位时间戳按秒处理
        if (strTime.length() == 10) {
            // A 10-digit value is read as seconds and scaled to milliseconds.
            time = time * 1000;
        }
        c = Calendar.getInstance();
        c.setTimeInMillis(time);
        Date d = c.getTime();
        today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);


        if (today.before(c)) {
            //今天

            return timeFormatStr(c , d);
        }

        today.add(Calendar.DATE, -1);
        if (today.before(c)) {
            //昨天
            return "昨天";
        }

       // Rebuilt from the current moment, not midnight, so the week cutoff is exactly seven days
       // before now.
       today = Calendar.getInstance();
        today.add(Calendar.WEEK_OF_MONTH, -1);
        if (today.before(c)) {
            //一周之内
            int day = c.get(Calendar.DAY_OF_WEEK);
            return getWeekDayStr(day);
        }

        // Older than a week shows the full Chinese date, with no time.
        return new SimpleDateFormat("yyyy年M月d日").format(d);
    }

    public static String multiSendTimeToStr(long timeMillis){
        if(timeMillis==0){
            return  "";
        }
        Calendar today = null;
        Calendar c = null;
        String strTime = timeMillis+"";

        // 10位时间戳按秒处理
        if (strTime.length() == 10) {
            timeMillis = timeMillis * 1000;
        }
        c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        Date d = c.getTime();
        SimpleDateFormat sdf;
        today = Calendar.getInstance();
        // 今天的0点
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (today.before(c)) {
            //今天
            return new SimpleDateFormat("HH:mm").format(d);
        }
        today.add(Calendar.DATE, -1);

        if (today.before(c)) {
            //昨天
            sdf = new SimpleDateFormat("HH:mm");
            return "昨天";
        }
        today.add(Calendar.DATE, -5);
        if (today.before(c)) {
            //5天之内
            int day = c.get(Calendar.DAY_OF_WEEK);
            return getWeekDayStr(day);
        }
        // 今年内  今年之前
        today.set(Calendar.DAY_OF_MONTH, 1);
        today.set(Calendar.MONTH, 0);
        if (today.before(c)) {
            //今年内
            return new SimpleDateFormat("M/d ").format(d)+ new SimpleDateFormat("HH:mm").format(d);
        }
        //今年外
        return  new SimpleDateFormat("yyyy/M/d ").format(d)+ new SimpleDateFormat("HH:mm").format(d);
    }
    // 获取具体时间串
    public static String getChatTimeStr2(long time) {
        if(time==0){
            return  "";
        }
        Calendar today = null;
        Calendar c = null;
        String strTime = time+"";

        // 10位时间戳按秒处理
        if (strTime.length() == 10) {
            time = time * 1000;
        }
        c = Calendar.getInstance();
        c.setTimeInMillis(time);
        Date d = c.getTime();
        today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);


        if (today.before(c)) {
            //今天

            return timeFormatStr(c , d);
        }

        today.add(Calendar.DATE, -1);
        if (today.before(c)) {
            //昨天
            return "昨天 "+ timeFormatStr(c , d);
        }

        today = Calendar.getInstance();
        today.add(Calendar.WEEK_OF_MONTH, -1);
        if (today.before(c)) {
            //一周之内
            int day = c.get(Calendar.DAY_OF_WEEK);
            return getWeekDayStr(day)+ " "+ timeFormatStr(c , d);
        }
        // timeFormatStr starts with a space, so the date and time stay separated.
        return new SimpleDateFormat("yyyy年M月d日").format(d)+ timeFormatStr(c , d);
    }


    private static String formatTime(long timeMillis){
        String strtime = new SimpleDateFormat("HH:mm:ss").format(new Date());
        return "";
    }

    public static String timeFormatStr(Calendar c , Date d){
        String str = "";
        // Hour bands: 0 to 5 凌晨, 6 to 11 早上, 12 to 17 下午, 18 to 23 晚上.
        if (c.get(Calendar.HOUR_OF_DAY)<6){
            str	="凌晨";
        }else if (c.get(Calendar.HOUR_OF_DAY)<12){
            str	="早上";
        }else if (c.get(Calendar.HOUR_OF_DAY)<18){
            str	="下午";
        }else {
            str	="晚上";
        }
        try{
            // In 24-hour mode the prefix is replaced, so 15:05 gives " 15:05". Otherwise it gives
            // " 下午3:05". If the setting check throws, the 12-hour form is used.
            if (DateFormat.is24HourFormat(WLLibrary.mContext)) {
                // 24小时制不带时段前缀
                str = new SimpleDateFormat("H:mm").format(d);
            } else {
                str += new SimpleDateFormat("h:mm").format(d);
            }
        }catch (Exception ex){
            str += new SimpleDateFormat("h:mm").format(d);
        }
        return " " + str;
    }

    public static long timestampFormate(long timestamp){
        long lTimestamp = timestamp;

        if (timestamp != 0){
            String strTimestamp = timestamp + "";
            // 13位毫秒时间戳转为秒
            if (strTimestamp.length() == 13){
                lTimestamp = timestamp / 1000;
            }
        }
        return lTimestamp;
    }

    public static String baseTime(long time){
        // Formats milliseconds in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(time);
        return formatter.format(curDate);
    }

    public static String getWeekDayStr(int day){
        String strDay = "";
        // Cases follow Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday. Any other value
        // returns an empty string.
        switch (day){
            case 1:
                strDay = "星期日";
                break;
            case 2:
                strDay = "星期一";
                break;
            case 3:
                strDay = "星期二";
                break;
            case 4:
                strDay = "星期三";
                break;
            case 5:
                strDay = "星期四";
                break;
            case 6:
                strDay = "星期五";
                break;
            case 7:
                strDay = "星期六";
                break;
            default:
                break;
        }
        return strDay;
    }

}
