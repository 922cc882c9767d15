package com.callarix.keji.my;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.service.BadgeIntentService;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.rongcloud.RongIMUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push notification opens what it names; a Huawei push message reaches the app's receiver; an IM message that arrives posts its notification (the badge service on the IM's receive path). */
public class ReceiversTest extends MeScreens {

    @Test
    public void aTappedRemindOfOnesPageOpensOnesPage() {
        JsonObject alice = user("Alice");
        signIn(alice);
        WLLibrary.mHomeActivityIsCreate = true; // the app is running: no wait for the home screen
        try {
            Intent push = new Intent("io.rong.push.intent.MESSAGE_CLICKED").setPackage(RuntimeEnvironment.getApplication().getPackageName());
            push.putExtra("clicked", true);
            push.putExtra("objectName", "WL:remind");
            push.putExtra("pushData", "{\"item\":\"14\"}");
            RuntimeEnvironment.getApplication().sendBroadcast(push);
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(com.callarix.keji.other.view.UserInfoV2Activity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(id(alice), next[0].getStringExtra("user_id"));
        } finally {
            WLLibrary.mHomeActivityIsCreate = false;
        }
    }

    @Test
    public void aHuaweiPushMessageReachesTheAppsReceiver() {
        Intent push = new Intent("com.huawei.android.push.intent.RECEIVE").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra("message", "{\"item\":\"14\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        waitFor(() -> "{\"item\":\"14\"}".equals(org.robolectric.util.ReflectionHelpers.getField(io.rong.push.PushManager.getInstance(), "lastRawData"))); // HMSReceiver hands what came to Rong's push manager
    }

    @Test
    public void anArrivingMessageIsNotified() {
        JsonObject alice = user("Alice"), bob = user("Bob");
        signIn(alice);
        RongIMUtil.init(WLLibrary.mContext);
        RongIMUtil.connect(Config.getLoginInfo().getUserVo().getRcToken());
        JsonObject message = new JsonObject();
        message.addProperty("token", server.store.login(bob));
        message.addProperty("targetId", id(alice));
        message.addProperty("type", 1);
        message.addProperty("objectName", "RC:TxtMsg");
        message.addProperty("content", "{\"content\":\"在吗\"}");
        post(bob, "im/send", message);
        Application app = RuntimeEnvironment.getApplication();
        Intent[] badge = new Intent[1];
        waitFor(() -> (badge[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(BadgeIntentService.class.getName(), badge[0].getComponent().getClassName());
        BadgeIntentService service = Robolectric.buildIntentService(BadgeIntentService.class, badge[0]).create().get();
        service.onStart(badge[0], 1);
        assertNotNull(shadowOf(service).getLastForegroundNotification()); // from Android 8 it is started as a foreground service
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getNotification(0) != null);
        assertEquals("在吗", shadowOf(shadowOf(notifications).getNotification(0)).getContentText());
    }
}
