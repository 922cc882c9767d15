/*
 * Keeps the vibrate and sound switches in two stores, a database record and shared preferences,
 * and treats a switch as on only when both stores say so. It also checks whether this app may post
 * notifications and opens the system settings page for them.
 */
package com.callarix.keji.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.model.NotifyDBModel;
import com.callarix.keji.utils.config.Config;

public class NotifyUtils {


    /**
     * Both sources default to true: a missing record and a missing preference each count as on.
     * Turning vibration off in either store is enough to make this return false.
     */
    public static boolean isVibrate(){
        boolean DbIsVibrate = true;
        boolean isVibrate = true;
        NotifyDBModel mNotifyDBModel = WLDataBaseDao.loadNotifyDB();
        if(mNotifyDBModel != null){
            DbIsVibrate = mNotifyDBModel.getIsVibrate();
        }

        // The preference is read even when the record exists, so the two stores are always
        // combined.
        isVibrate = Config.getSp().getBoolean("vibrate_state",true);

        return  DbIsVibrate && isVibrate;
    }


    public static boolean isVoice(){
        boolean DbIsVoice = true;
        boolean isVoice = true;
        NotifyDBModel mNotifyDBModel = WLDataBaseDao.loadNotifyDB();
        if(mNotifyDBModel != null){
            DbIsVoice = mNotifyDBModel.getIsVoice();
        }

        isVoice = Config.getSp().getBoolean("voice_state",true);
        return  DbIsVoice && isVoice;
    }

    /**
     * When no record exists, one is created with both switches on, so changing vibration leaves
     * the sound switch at its stored or default value. Both stores are then written, the
     * preference synchronously through commit.
     */
    public static void setVibrateState(boolean isVibrate){
        NotifyDBModel mNotifyDBModel = WLDataBaseDao.loadNotifyDB();
        if(mNotifyDBModel == null){
            mNotifyDBModel = new NotifyDBModel();
            mNotifyDBModel.setIsVoice(true);
            mNotifyDBModel.setIsVibrate(true);
        }
        mNotifyDBModel.setIsVibrate(isVibrate);
        WLDataBaseDao.saveNotifyDB(mNotifyDBModel);
        Config.getEditor().putBoolean("vibrate_state",isVibrate).commit();
    }

    /**
     * Mirrors setVibrateState for the sound switch, updating the record and the voice_state
     * preference together.
     */
    public static void setVoiceState(boolean isVoice){
        NotifyDBModel mNotifyDBModel = WLDataBaseDao.loadNotifyDB();
        if(mNotifyDBModel == null){
            mNotifyDBModel = new NotifyDBModel();
            mNotifyDBModel.setIsVoice(true);
            mNotifyDBModel.setIsVibrate(true);
        }
        mNotifyDBModel.setIsVoice(isVoice);
        WLDataBaseDao.saveNotifyDB(mNotifyDBModel);
        Config.getEditor().putBoolean("voice_state",isVoice).commit();
    }




    public static boolean isNotificationListenerEnabled() {

        // Reports whether notifications are enabled for this app, through
        // NotificationManagerCompat.areNotificationsEnabled.
        NotificationManagerCompat manegu = NotificationManagerCompat.from(WLLibrary.mContext);

        return manegu.areNotificationsEnabled();
    }

    public static void openNotificationAccess() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

            // Only the key of the package extra depends on the API level; the action is the same
            // on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, WLLibrary.mContext.getPackageName());//8.0（含8.0）以上
            } else {
                intent.putExtra("app_package", WLLibrary.mContext.getPackageName());// 8.0 以下
            }

            WLLibrary.mContext.startActivity(intent);
        } catch (Exception e) {
            // If the notification settings page cannot be started, the code falls back to this
            // app's details page, addressed by a package: URI.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", WLLibrary.mContext.getPackageName(), null);
            intent.setData(uri);
            WLLibrary.mContext.startActivity(intent);
        }
    }



}
