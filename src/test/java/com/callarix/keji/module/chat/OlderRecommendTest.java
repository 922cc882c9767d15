package com.callarix.keji.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Recommending a user from their older page: the friend picked gets the user's card in a chat. */
public class OlderRecommendTest extends OlderChatScreens {

    @Test
    public void theFriendPickedGetsTheCard() {
        JsonObject me = user("小明");
        JsonObject friend = user("小红");
        JsonObject recommended = user("小刚");
        befriend(me, friend);
        signInToChat(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserDetailActivity.class);
        intent.putExtra("code", code(recommended));
        OtherUserDetailActivity page = launch(OtherUserDetailActivity.class, intent);
        waitFor(() -> "小刚".equals(((TextView) page.findViewById(R.id.tv_username)).getText().toString()));
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_recommend, 0);
        Activity pick = follow();
        View friends = pick.findViewById(R.id.rv_address);
        waitFor(() -> texts(friends).contains("小红"));
        clickHolderOf(friends, "小红");
        follow();

        waitFor(() -> !table("im.queue").isEmpty());
        JsonObject sent = table("im.queue").get(0);
        assertEquals(id(friend), sent.get("to").getAsString());
        assertEquals("app:commendFriend", sent.get("objectName").getAsString());
        JsonObject card = JsonParser.parseString(sent.get("content").getAsString()).getAsJsonObject();
        assertEquals("小刚", card.get("userName").getAsString());
        assertEquals(code(recommended), card.get("targetId").getAsString());
    }
}
