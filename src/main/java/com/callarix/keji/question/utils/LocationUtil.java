/*
 * Builds a Rong LocationMessage from the coordinates and poi, puts the address in its extra field,
 * and opens the location screen through ARouter with that message and the discount string.
 */
package com.callarix.keji.question.utils;

import com.alibaba.android.arouter.launcher.ARouter;

import io.rong.message.LocationMessage;

public class LocationUtil {

    public static void showLocationView(double lat, double lng, String poi, String address, String discount) {
        LocationMessage locationMessage = LocationMessage.obtain(lat, lng, poi, null);
        locationMessage.setExtra(address);
        ARouter.getInstance().build("/chat/ChatShowLocationActivity").withString("discount", discount)
                .withParcelable("msg", locationMessage).navigation();
    }
}
