package com.callarix.keji.other.view;

import android.content.Intent;

import com.callarix.keji.other.R;
import com.callarix.keji.testutil.Screens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Another user's page: it shows them, and following them from it is stored. */
public class UserPageTest extends Screens {

    @Test
    public void followingFromAUsersPageIsStored() {
        JsonObject alice = signIn(user("Alice")), bob = user("Bob");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoV2Activity.class);
        intent.putExtra("user_id", id(bob));
        UserInfoV2Activity page = Robolectric.buildActivity(UserInfoV2Activity.class, intent).setup().get();
        waitFor(() -> texts(page).contains("Bob"));

        page.findViewById(R.id.view_follow).performClick();
        waitFor(() -> !server.store.table("follows").isEmpty());
        JsonObject follow = server.store.table("follows").get(0);
        assertEquals(id(alice), follow.get("from").getAsString());
        assertEquals(id(bob), follow.get("to").getAsString());
        waitFor(() -> texts(page).contains("已关注"));
    }
}
