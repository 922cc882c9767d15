/*
 * Ignores the given context and always returns false.
 */
package com.callarix.keji.utils;

import android.content.Context;

public class GoHomePageUtil {

    public static boolean toHome(Context context){
        return false;
    }

}
