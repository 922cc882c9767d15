// Stand-in for BGAQRCode's utils.BGAQRCodeUtil: the status bar height from the system dimension.
package utils;

import android.content.Context;

public class BGAQRCodeUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
