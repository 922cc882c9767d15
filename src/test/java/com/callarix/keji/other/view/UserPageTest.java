package com.callarix.keji.other.view;

import android.content.Intent;

import com.callarix.keji.model.LoginModel;
import com.callarix.keji.other.R;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.config.Config;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Another user's page: it shows them, and following them from it is stored. */
public class UserPageTest extends AppTest {

    @Test
    public void followingFromAUsersPageIsStored() {
        JsonObject alice = AccountPaths.createUser("13500000001", "secret", "Alice");
        JsonObject bob = AccountPaths.createUser("13500000002", "secret", "Bob");
        Config.saveLoginInfo(new Gson().fromJson(AccountPaths.loginAnswer(alice), LoginModel.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoV2Activity.class);
        intent.putExtra("user_id", bob.get("userId").getAsString());
        UserInfoV2Activity page = Robolectric.buildActivity(UserInfoV2Activity.class, intent).setup().get();
        waitFor(() -> texts(page).contains("Bob"));

        page.findViewById(R.id.view_follow).performClick();
        waitFor(() -> !server.store.table("follows").isEmpty());
        JsonObject follow = server.store.table("follows").get(0);
        assertEquals(alice.get("userId").getAsString(), follow.get("from").getAsString());
        assertEquals(bob.get("userId").getAsString(), follow.get("to").getAsString());
        waitFor(() -> texts(page).contains("已关注"));
    }

    static List<String> texts(UserInfoV2Activity page) {
        List<String> out = new ArrayList<>();
        collectTexts(page.getWindow().getDecorView(), out);
        return out;
    }
}
