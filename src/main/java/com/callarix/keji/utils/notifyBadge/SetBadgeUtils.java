package com.callarix.keji.utils.notifyBadge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the unread count on the launcher icon through the launcher badge broadcast.
 */
public class SetBadgeUtils {

    public static final String ACTION_BADGE = "android.intent.action.BADGE_COUNT_UPDATE";

    public static SetBadgeUtils newInstance() {
        return new SetBadgeUtils();
    }

    public void setBadgeNum(Context context, int num) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        Intent intent = new Intent(ACTION_BADGE);
        intent.putExtra("badge_count", Math.max(num, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component == null ? "" : component.getClassName());
        context.sendBroadcast(intent);
    }
}
