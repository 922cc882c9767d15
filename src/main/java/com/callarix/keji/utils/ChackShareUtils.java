/*
 * Answers no for every share client: both boolean checks return false for any package, and the
 * array overload does nothing.
 */
package com.callarix.keji.utils;

import android.annotation.SuppressLint;

public class ChackShareUtils {


    @SuppressLint("WrongConstant")
    public static boolean isValidClient(String pkg) {
        return false;
    }

    @SuppressLint("WrongConstant")
    public static boolean isValidClientSina(String pkg) {
        return false;
    }

    public static void isValidClient(String[] clientPkg) {
    }
}
