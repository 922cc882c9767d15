/*
 * Formats counts for display, shortening values above 10000 to whole units of ten thousand with a
 * "w" suffix.
 */
package com.callarix.keji.utils;

public class NumberUtils {


    public static String format(String num){
        try {
            int i = Integer.parseInt(num);
            return format(i);
        }catch (Exception e){

        }


        // Null or non-numeric input ends here as "0".
        return "0";
    }


    public static String format(int num){
        String  res;

        // The test is strictly greater, so 10000 stays "10000". Integer division truncates, so
        // 25999 becomes "2w".
        if(num > 10000){
            res = num/10000+"w";
        }else {
            res = ""+num;
        }

        return res;
    }





}
