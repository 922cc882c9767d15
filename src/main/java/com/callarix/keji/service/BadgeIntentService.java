/*
 * Handles one queued intent at a time: it builds a notification from the intent's extras, asks
 * RongCloud for the conversation list, and only when that call succeeds does it set the launcher
 * badge and post the notification. On Android 8 and later, onStart creates the channel and keeps
 * the service in the foreground with its own small notification. The notification manager is
 * looked up in onStart and then read by setupNotificationChannel and by the success callback.
 * Every message notification is posted under the same id, so each one replaces the last.
 */
package com.callarix.keji.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.utils.notifyBadge.SetBadgeUtils;
import com.callarix.keji.utils.rongcloud.RongCloud;
import com.callarix.keji.wllibrary.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class BadgeIntentService extends IntentService {

    /**
     * Assigned in onStart; read by setupNotificationChannel and by the conversation-list success
     * callback.
     */
    private NotificationManager mNotificationManager;
    /**
     * Never changed, so every message notification uses id 0 and replaces the one shown before it.
     */
    private int notificationId = 0;

    /**
     * One channel id serves both the foreground notification and the message notifications.
     */
    private final static String NOTIFICATION_CHANNEL = "200";

    /**
     * IntentService uses this name for its worker thread.
     */
    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android 8 the service is started as a foreground one, which must show a
        // notification of its own while it runs; the system takes it away when the service stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created first because the foreground notification below is posted on
            // it.
            setupNotificationChannel();
            // Id 1 differs from notificationId (0), so message notifications never replace the
            // foreground one.
            startForeground(1, new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL).setSmallIcon(R.mipmap.s_logo).build());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                String title = intent.getStringExtra("title");
                // The body text is read from the "context" extra.
                String content = intent.getStringExtra("context");
                // This parcelable Intent is what the notification opens when tapped; it is wrapped
                // in a PendingIntent below.
                Intent mIntent = intent.getParcelableExtra("intent");
                //消息到达，判断角标
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(WLLibrary.mContext, NOTIFICATION_CHANNEL)
                        .setSmallIcon(R.mipmap.s_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.r_logo))
                        .setContentTitle(title)
                        .setAutoCancel(true)
                        .setSound(null)
                        .setVibrate(new long[0])
                        .setContentText(content);
                // FLAG_CANCEL_CURRENT cancels any matching PendingIntent with request code 0
                // before creating this one, so the newest intent's extras are the ones delivered.
                PendingIntent mPendingIntent = PendingIntent.getActivity(WLLibrary.mContext, 0, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                mBuilder.setContentIntent(mPendingIntent);
                // Creating a channel whose id already exists leaves that channel's settings
                // unchanged.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    setupNotificationChannel();
                    mBuilder.setChannelId(NOTIFICATION_CHANNEL);
                }
                Notification mNotification = mBuilder.build();
                // The notification is built beforehand and captured by the callback; the callback
                // may run after onHandleIntent has returned.
                RongCloud.getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        if (conversations != null) {
                            for (Conversation conversation : conversations) {
                                conversation.getUnreadMessageCount();
                            }
                        }
                        //更新角标
                        SetBadgeUtils.newInstance().setBadgeNum(getApplication(), RongCloud.getMessageItemUnReadCount());
                        // Posted only after the badge count is set; if the call fails, neither the
                        // badge nor the notification changes.
                        mNotificationManager.notify(notificationId, mNotification);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.O)
    private void setupNotificationChannel() {
        try {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL, "问聊", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        } catch (Exception e) {
        }
    }
}
