// Stand-in for FlycoTabLayout 2.x (not served by the registry): one tab of a CommonTabLayout: title and icons
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
