package com.callarix.keji.other;

import android.content.Intent;

import com.callarix.keji.other.view.ScanQrcodeActivity;
import com.callarix.keji.other.view.UserInfoV2Activity;
import com.callarix.keji.testutil.Screens;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import device.QrCodeScanner;

import static org.junit.Assert.assertEquals;

/** Scanning: an invite or a user code opens the user's page, a group code the group. */
public class ScanQrcodeTest extends Screens {

    @Test
    public void anInviteCodeOpensTheInvitersPage() {
        JsonObject bob = user("Bob");
        Intent next = scanned(user("Alice"), "https://api.qrhost.example/invite/?id=" + id(bob) + "#/");
        assertEquals(UserInfoV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(id(bob), next.getStringExtra("user_id"));
    }

    /** Alice, signed in, on the scanner, scans text; the screen it opens. */
    private static Intent scanned(JsonObject alice, String text) {
        signIn(alice);
        launch(ScanQrcodeActivity.class);
        QrCodeScanner.scan(text);
        return nextScreen();
    }

    @Test
    public void aUsersCodeOpensTheirPage() {
        JsonObject bob = user("Bob");
        Intent next = scanned(user("Alice"), "http://www.qrhost.example/" + bob.get("code").getAsString());
        assertEquals(UserInfoV2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(id(bob), next.getStringExtra("user_id"));
    }

    @Test
    public void aGroupCodeOpensTheGroupToJoin() throws Exception {
        JsonObject group = new JsonObject();
        group.addProperty("groupId", "g1");
        group.addProperty("name", "周末爬山");
        group.addProperty("master", "100002");
        server.store.table("chat.groups").add(group);
        Intent next = scanned(user("Alice"), "http://www.qrhost.example/g/g1");
        assertEquals(com.callarix.keji.chat.view.ScanGroupIdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("周末爬山", new Gson().fromJson(next.getStringExtra("model"), JsonObject.class).getAsJsonObject("data").getAsJsonObject("groupView").get("groupName").getAsString());
    }
}
