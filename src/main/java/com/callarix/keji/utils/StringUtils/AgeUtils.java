/*
 * Computes a whole-number age from a birth date given as "yyyy-MM-dd" text, as Unix seconds or as
 * a Date, always against the device's current date from Calendar. The long and Date overloads both
 * delegate to getAgeByBirth, which counts completed years. The String overload parses the parts
 * itself and counts differently: it adds one as soon as the birthday's month and day are reached,
 * so it returns one more than getAgeByBirth for the same date.
 */
package com.callarix.keji.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class AgeUtils {

    /**
     * 获取用户年龄
     *
     * @param birthTime yyyy-MM-dd
     */
    public static int getAgeFromBirthTime(String birthTime) {
        int age = 0;
        // Expects at least three dash-separated numeric parts; a null argument, fewer parts or
        // non-numeric parts throw instead of returning 0.
        String[] date = birthTime.trim().split("-");
        int y = Integer.parseInt(date[0]);// 出生的年
        int m = Integer.parseInt(date[1]);// 出生的月
        int d = Integer.parseInt(date[2]);// 出生的日
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to match the 1–12 month written in the
        // string.
        int nowMonth = now.get(Calendar.MONTH) + 1;
        int nowDay = now.get(Calendar.DAY_OF_MONTH);
        int currntY = nowYear - y;
        int currntM = nowMonth - m;
        int currntD = nowDay - d;
        // Example: born 2000-03-10, today 2024-05-01 gives currntY=24 and currntM=2, so the result
        // is 25; today 2024-03-05 gives currntD=-5 and the result is 24.
        if (currntY < 0) {
            //未到日期，年龄是0
        } else if (currntY == 0) {
            //同一年，如果出生月<当前月 年龄=1
            if (currntM < 0) {
                age = 0;
            } else if (currntM == 0) {
                //同一月，如果当前日<出生日 年龄=0,如果当前日>=出生日 年龄=1
                if (currntD < 0) {
                    age = 0;
                } else if (currntD >= 0) {
                    age = 1;
                }
            } else if (currntM > 0) {
                age = 1;
            }
        } else if (currntY > 0) {
            //至少1年，如果当前月<出生月 年龄=currntY
            if (currntM < 0) {
                age = currntY;
            } else if (currntM == 0) {
                //同一月，如果当前日<出生日 年龄=currntY,如果当前日>=出生日 年龄=currntY+1
                if (currntD < 0) {
                    age = currntY;
                } else if (currntD >= 0) {
                    age = currntY + 1;
                }
            } else if (currntM > 0) {
                age = currntY + 1;
            }
        }
        return age;
    }

    /**
     * 获取用户年龄
     *
     * @param birthTime unix时间戳
     */
    public static int getAgeFromBirthTime(long birthTime) {
        // The argument is in seconds, while Date takes milliseconds.
        Date birthDate = new Date(birthTime * 1000);
        return getAgeByBirth(birthDate);
    }

    /**
     * 获取用户年龄
     *
     * @param birthTime date类型时间
     */
    public static int getAgeFromBirthTime(Date birthTime) {

        return getAgeByBirth(birthTime);
    }

    /**
     * 通过生日计算年龄
     */
    public static int getAgeByBirth(Date birthDay) {
        int age = 0;
        // The current year, month and day must be read before setTime, because setTime replaces
        // the calendar's time with the birth date.
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);  //当前年份
        int monthNow = cal.get(Calendar.MONTH);  //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        age = yearNow - yearBirth;   //计算整岁数
        // Both months are zero-based, so comparing them directly is consistent. Example: born
        // 2000-05-20, today 2024-05-10 gives 24, which is reduced to 23. A birth date in the
        // future yields a negative age.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;//当前日期在生日之前，年龄减一
                }
            } else {
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }
}
