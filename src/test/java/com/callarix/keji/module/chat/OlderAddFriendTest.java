package com.callarix.keji.module.chat;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.module.chat.view.AddFriendActivity;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.config.Config;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older add-friend screen, opened from the older page of a user who is no friend yet: a greeting of at most 20 GBK bytes goes to the user named by code. */
public class OlderAddFriendTest extends AppTest {
    private JsonObject me;
    private JsonObject other;
    private AddFriendActivity activity;

    @Before
    public void openRequestTo() {
        me = AccountPaths.createUser("13900004001", "secret", "小明");
        other = AccountPaths.createUser("13900004002", "secret", "小红");
        Config.saveLoginInfo(new Gson().fromJson(AccountPaths.loginAnswer(me), LoginModel.class));
        // the other user's older page offers adding them, as they are no friend yet
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserDetailActivity.class);
        intent.putExtra("code", other.get("code").getAsString());
        OtherUserDetailActivity page = Robolectric.buildActivity(OtherUserDetailActivity.class, intent).setup().get();
        waitFor(() -> "小红".equals(((TextView) page.findViewById(R.id.tv_username)).getText().toString()));
        page.findViewById(R.id.view_action).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(AddFriendActivity.class, next).setup().get();
        settle();
    }

    @Test
    public void sendsTheGreetingToTheUser() {
        EditText greeting = activity.findViewById(R.id.add_friend_edittext);
        assertEquals("我是 小明", greeting.getText().toString());
        greeting.setText("你好");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_submit, 0);
        waitFor(activity::isFinishing);
        JsonObject request = server.store.table("chat.requests").get(0);
        assertEquals(me.get("userId").getAsString(), request.get("from").getAsString());
        assertEquals(other.get("userId").getAsString(), request.get("to").getAsString());
        assertEquals("你好", request.get("remark").getAsString());
    }

    @Test
    public void aLongGreetingIsCutAtTwentyBytes() {
        EditText greeting = activity.findViewById(R.id.add_friend_edittext);
        greeting.setText("一二三四五六七八九十甲乙");
        assertEquals("一二三四五六七八九十", greeting.getText().toString());
        assertEquals("20", ((TextView) activity.findViewById(R.id.add_friend_num)).getText().toString());
    }
}
