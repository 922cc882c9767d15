// Stand-in for RongCloud push's PushMessageReceiver: a receiver that hands a notification to its arrived/clicked callbacks.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage();
        message.setTargetId(intent.getStringExtra("targetId"));
        message.setSenderId(intent.getStringExtra("senderId"));
        message.setObjectName(intent.getStringExtra("objectName"));
        message.setPushData(intent.getStringExtra("pushData"));
        message.setPushContent(intent.getStringExtra("pushContent"));
        if (intent.getBooleanExtra("clicked", false)) {
            onNotificationMessageClicked(context, PushType.RONG, message);
        } else {
            onNotificationMessageArrived(context, PushType.RONG, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
