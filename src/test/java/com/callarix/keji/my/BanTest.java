package com.callarix.keji.my;

import android.content.Intent;
import android.widget.EditText;

import com.callarix.keji.other.view.BanUserInfoActivity;
import com.callarix.keji.other.view.UserInfoV2Activity;
import com.callarix.keji.view.DeviceIdComplainActivity;
import com.callarix.keji.view.OutLineDialogActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bans: a banned user's page shows the ban, a banned account is sent offline, a banned device appeals. */
public class BanTest extends MeScreens {

    @Test
    public void aBannedUsersPageShowsTheBanInstead() {
        JsonObject bob = user("Bob");
        bob.addProperty("banned", true);
        signIn(user("Alice"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoV2Activity.class);
        intent.putExtra("user_id", id(bob));
        UserInfoV2Activity page = launch(UserInfoV2Activity.class, intent);
        BanUserInfoActivity ban = (BanUserInfoActivity) follow();
        assertTrue(page.isFinishing());
        assertTrue(texts(ban).contains("问聊号:" + bob.get("code").getAsString()));
    }

    @Test
    public void aBannedAccountIsSentOfflineAndCanAppealInTheChat() {
        JsonObject alice = user("Alice"), bob = user("Bob");
        signIn(alice);
        alice.addProperty("banned", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoV2Activity.class);
        intent.putExtra("user_id", id(bob));
        launch(UserInfoV2Activity.class, intent);
        OutLineDialogActivity offline = (OutLineDialogActivity) follow();
        assertTrue(texts(offline).contains("你的账号发现违规操作已封禁，请前往申诉"));
        pastNavigationWindow();
        offline.findViewById(R.id.btn_complain).performClick();
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(alice.get("code").getAsString(), chat[0].getStringExtra("code"));
    }

    @Test
    public void aBannedDeviceAppealIsStored() {
        DeviceIdComplainActivity appeal = launch(DeviceIdComplainActivity.class);
        ((EditText) appeal.findViewById(R.id.et_wl_code)).setText("100001");
        ((EditText) appeal.findViewById(R.id.et_register_phoen)).setText("13700000001");
        ((EditText) appeal.findViewById(R.id.et_complain_msg)).setText("换了手机，设备被误封");
        ((EditText) appeal.findViewById(R.id.et_relation_phone)).setText("13700000002");
        ((com.callarix.keji.widget.Topbar) appeal.findViewById(R.id.topbar)).getRightTextView().performClick();
        waitFor(() -> !server.store.table("device_appeals").isEmpty());
        assertEquals("换了手机，设备被误封", server.store.table("device_appeals").get(0).get("content").getAsString());
    }
}
