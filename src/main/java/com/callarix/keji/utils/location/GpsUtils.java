/*
 * Prompts the user, at most once per calendar day, to turn on location when neither network nor
 * GPS location is enabled. setupGps stores the activity in a static field that the dialog's button
 * later reads to open the system location settings. Any exception during the check is swallowed,
 * so a failure shows nothing.
 */
package com.callarix.keji.utils.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.WLLibrary;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class GpsUtils{
    /**
     * Set only by setupGps and read by the dialog's button, it holds the last activity passed in.
     */
    static Activity mActivity;
    public static void setupGps(Activity activity){
        try {
            // 每天只提醒一次
            String old= WLLibrary.mAcache.getAsString("gps_remind");
            // For example, two calls on the same day format to equal strings, so the second
            // returns early at the check below.
            String toDay= new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            if(TextUtils.equals(old,toDay)){
                return;
            }
            // Today is saved before the providers are checked, so the day's reminder is used up
            // even when location turns out to be enabled.
            WLLibrary.mAcache.put("gps_remind",toDay);
            mActivity=activity;
            //首先获取LocationManger
            //手机中可能有GPS、WiFi、基站等多种定位方向，因此我们需要获取LocationManger（位置管理器）
            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            //先判断网络定位和GPS是否打开，都没打开则弹框提示
            boolean ok = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if(ok){//网络定位正常
                return;
            }else{
                ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if(ok){//GPS模块正常
                    return;
                }
                // This line is reached only when both the network and GPS providers are off.
                openGPSDialog();
            }
        }catch (Exception e){

        }
    }

    /**
     * The dialog is built on mActivity, so this must run only after setupGps has set it to a live
     * activity.
     */
    private static void openGPSDialog(){
           //弹框提示用户打开
            new MaterialDialog.Builder(mActivity)
                    .title("提示")
                    .content("为了提高定位的准确度，更好的为您服务，请打开GPS")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if(mActivity==null){
                                return;
                            }
                            Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            mActivity.startActivity(viewIntent);
                        }
                    })
                    .positiveText("设置")
                    .show();

    }
}
