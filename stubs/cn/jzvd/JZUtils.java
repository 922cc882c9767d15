// Stand-in for the app's JiaoZi video player module (its JZUtils.setContext is in no served version): keeps the app's context.
package cn.jzvd;

import android.content.Context;

public class JZUtils {
    static Context context;

    public static void setContext(Context context) {
        JZUtils.context = context.getApplicationContext();
    }
}
