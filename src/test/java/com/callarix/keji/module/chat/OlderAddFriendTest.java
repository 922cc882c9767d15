package com.callarix.keji.module.chat;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.module.chat.view.AddFriendActivity;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The older add-friend screen, opened from the older page of a user who is no friend yet: a greeting of at most 20 GBK bytes goes to the user named by code. */
public class OlderAddFriendTest extends OlderChatScreens {
    private JsonObject me;
    private JsonObject other;
    private AddFriendActivity activity;

    @Before
    public void openRequestTo() {
        me = signIn(user("小明"));
        other = user("小红");
        // the other user's older page offers adding them, as they are no friend yet
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserDetailActivity.class);
        intent.putExtra("code", code(other));
        OtherUserDetailActivity page = launch(OtherUserDetailActivity.class, intent);
        waitFor(() -> "小红".equals(((TextView) page.findViewById(R.id.tv_username)).getText().toString()));
        page.findViewById(R.id.view_action).performClick();
        activity = follow(AddFriendActivity.class);
    }

    @Test
    public void sendsTheGreetingToTheUser() {
        EditText greeting = activity.findViewById(R.id.add_friend_edittext);
        assertEquals("我是 小明", greeting.getText().toString());
        greeting.setText("你好");
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_submit, 0);
        waitFor(activity::isFinishing);
        JsonObject request = table("chat.requests").get(0);
        assertEquals(id(me), request.get("from").getAsString());
        assertEquals(id(other), request.get("to").getAsString());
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
