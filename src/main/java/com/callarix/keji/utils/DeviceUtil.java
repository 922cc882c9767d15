/*
 * Builds a device id as an MD5 digest of the first source that gives a non-empty result. The
 * sources are tried in order: ANDROID_ID, then the hardware serial, then a first-run timestamp
 * kept in SharedPreferences, then the current time. Any exception jumps to the current-time
 * digest. isHuawei separately checks the device brand.
 */
package com.callarix.keji.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.utils.safety.MD5;

public class DeviceUtil {
    public static String devId(){
        String result = null;
        try {
            // ANDROID_ID is read through Settings.System using the Secure key name.
            String androidId = Settings.System.getString(WLLibrary.mContext.getContentResolver(),Settings.Secure.ANDROID_ID);
            result = MD5.getMessageDigest(androidId);

            if (TextUtils.isEmpty(result)){
                // On Android O and later the serial needs READ_PHONE_STATE; without it this step
                // is skipped and the next fallback runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int permission = ActivityCompat.checkSelfPermission(WLLibrary.mContext, Manifest.permission.READ_PHONE_STATE);
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        String serialNumber = Build.getSerial();
                        result = MD5.getMessageDigest(serialNumber);
                    }
                }else {
                    String imei = Build.SERIAL;
                    result = MD5.getMessageDigest(imei);
                }

            }

            if (TextUtils.isEmpty(result)){
                try {
                    SharedPreferences preferences = WLLibrary.mContext.getSharedPreferences("device_code", Context.MODE_PRIVATE);
                    // 0 means no timestamp is stored yet. The first call stores the current time
                    // with commit, which writes synchronously, so later calls digest the same
                    // value and the id stays stable.
                    long timetamp = preferences.getLong("dev_time", 0);
                    if (timetamp ==0){
                        timetamp = System.currentTimeMillis();
                        preferences.edit().putLong("dev_time", timetamp).commit();
                    }
                    result = MD5.getMessageDigest(""+timetamp);
                } catch (Exception e) {

                }
            }

            if (TextUtils.isEmpty(result)){
                // Current-time fallbacks give a different id on each call.
                result = MD5.getMessageDigest(""+System.currentTimeMillis());
            }
        } catch (Exception e) {
            result = MD5.getMessageDigest(""+System.currentTimeMillis());
        }


        if (TextUtils.isEmpty(result)){
            result = MD5.getMessageDigest(""+System.currentTimeMillis());
        }

        return result;
    }


    /**
     * Instance method, unlike devId. Matches "huawei" or "honor" anywhere in the brand, ignoring
     * case, so "HONOR" returns true.
     */
    public boolean isHuawei() {
        final String target = "huawei";
        final String targetHonor = "honor";
        boolean isHuawei = false;
        final String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            if (brand.toLowerCase().contains(target) || brand.toLowerCase().contains(targetHonor)) {
                isHuawei = true;
            }
        }
        return isHuawei;
    }
}
