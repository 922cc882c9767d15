package com.callarix.keji.other;

import android.content.Intent;

import com.callarix.keji.model.LoginModel;
import com.callarix.keji.other.view.ScanQrcodeActivity;
import com.callarix.keji.other.view.UserInfoV2Activity;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.config.Config;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import device.QrCodeScanner;
import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Scanning: an invite code opens the page of the user who shared it. */
public class ScanQrcodeTest extends AppTest {

    @Test
    public void anInviteCodeOpensTheInvitersPage() {
        JsonObject alice = AccountPaths.createUser("13600000001", "secret", "Alice");
        JsonObject bob = AccountPaths.createUser("13600000002", "secret", "Bob");
        Config.saveLoginInfo(new Gson().fromJson(AccountPaths.loginAnswer(alice), LoginModel.class));
        Robolectric.buildActivity(ScanQrcodeActivity.class).setup().get();
        settle();

        QrCodeScanner.scan("https://api.qrhost.example/invite/?id=" + bob.get("userId").getAsString() + "#/");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(UserInfoV2Activity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(bob.get("userId").getAsString(), next[0].getStringExtra("user_id"));
    }
}
