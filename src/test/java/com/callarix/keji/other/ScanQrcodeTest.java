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

/** Scanning: an invite or a user code opens the user's page, a group code the group. */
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

    /** Alice, signed in, on the scanner, scans text; the screen it opens. */
    private static Intent scanned(JsonObject alice, String text) {
        Config.saveLoginInfo(new Gson().fromJson(AccountPaths.loginAnswer(alice), LoginModel.class));
        Robolectric.buildActivity(ScanQrcodeActivity.class).setup().get();
        settle();
        QrCodeScanner.scan(text);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aUsersCodeOpensTheirPage() {
        JsonObject alice = AccountPaths.createUser("13600000001", "secret", "Alice");
        JsonObject bob = AccountPaths.createUser("13600000002", "secret", "Bob");
        Intent next = scanned(alice, "http://www.qrhost.example/" + bob.get("code").getAsString());
        assertEquals(UserInfoV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(bob.get("userId").getAsString(), next.getStringExtra("user_id"));
    }

    @Test
    public void aGroupCodeOpensTheGroupToJoin() throws Exception {
        JsonObject alice = AccountPaths.createUser("13600000001", "secret", "Alice");
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "g1");
        group.addProperty("name", "周末爬山");
        group.addProperty("master", "100002");
        server.store.table("chat.groups").add(group);
        Intent next = scanned(alice, "http://www.qrhost.example/g/g1");
        assertEquals(com.callarix.keji.chat.view.ScanGroupIdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("周末爬山", new Gson().fromJson(next.getStringExtra("model"), JsonObject.class).getAsJsonObject("data").getAsJsonObject("groupView").get("groupName").getAsString());
    }
}
