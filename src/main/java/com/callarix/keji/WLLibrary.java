/*
 * Holds process-wide static state and runs one-time startup. init stores the Application, wipes
 * two caches and the "user_info" preferences, opens the "user_5_0" cache, then sets up Config,
 * JSON, video and Glide helpers. Other classes share the public flags: ARouterInterceptor reads
 * out_line_dialog_is_show and WifiReceiver writes isConnectWifi.
 */
package com.callarix.keji;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.jzvd.JZUtils;

import com.amap.api.services.weather.LocalWeatherLive;
import com.callarix.keji.utils.ACache;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;

public class WLLibrary {
    public static Application mContext;

    /**
     * 当前登录用户缓存
     */
    public static ACache mAcache;

    /**
     * 当前用户位置编码
     */
    public static String mLocationCode;

    /**
     * 当前用户位置天气
     */
    public static LocalWeatherLive mLocalWeatherLive;

    /**
     * While true, the router interceptor interrupts navigation to the offline dialog route.
     */
    public static boolean out_line_dialog_is_show = false;

    /**
     * Starts true and stays true until WifiReceiver handles a broadcast that clears it.
     */
    public static boolean isConnectWifi = true;

    public static boolean isAppBackground = true;

    public static boolean mHomeActivityIsCreate = false;

    public static void init(Application context) {
        mContext = context;
        // Each call clears the "user" and "ACache" caches and the "user_info" preferences. The
        // "user_5_0" cache opened after them is kept as mAcache.
        ACache userCache=ACache.get(context,"user");
        userCache.clear();
        ACache defaultCache=ACache.get(context,"ACache");
        defaultCache.clear();
        SharedPreferences sp=context.getSharedPreferences("user_info",Context.MODE_PRIVATE);
        sp.edit().clear().apply();
        mAcache=ACache.get(context,"user_5_0");
        // Only the exact cached string "1" picks test services. A missing value or a lookup that
        // throws leaves it false, and the choice must be settled before Config.init.
        boolean testServices = false;
        try {
            testServices = "1".equals(mAcache.getAsString("test_services"));
        }catch (Exception e){

        }
        Config.init(testServices);
        JsonUtil.init();
        JZUtils.setContext(context);
        GlideLoadUtil.init(context);
    }

}
