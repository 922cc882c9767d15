package com.callarix.keji.module.chat;

import android.view.View;

import com.callarix.keji.testutil.Screens;
import com.google.gson.JsonObject;

/** Helpers of the older chat tests: friends, the screens they open (users and sign-in are Screens'). */
abstract class OlderChatScreens extends Screens {
    static String code(JsonObject user) {
        return user.get("code").getAsString();
    }

    /** Makes the two users friends, as an accepted request does. */
    static void befriend(JsonObject a, JsonObject b) {
        for (String[] pair : new String[][]{{id(a), id(b)}, {id(b), id(a)}}) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", pair[0]);
            f.addProperty("friendId", pair[1]);
            table("chat.friends").add(f);
        }
    }

    /** Clicks the nearest view with a click listener that holds the visible text (a row of a list, a button). */
    static void clickHolderOf(View root, String text) {
        View row = findText(root, text);
        if (row == null) throw new AssertionError("nothing shows " + text);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View && row.getParent() != root.getRootView()) row = (View) row.getParent();
        row.performClick();
        settle();
    }

    /** The chat room with a friend, opened as the app opens it: chat home, address book, the friend. */
    static com.callarix.keji.module.chat.view.ChatRoomActivity openRoom(String friend) {
        com.callarix.keji.module.chat.view.ChatHomeActivity home = launch(com.callarix.keji.module.chat.view.ChatHomeActivity.class);
        ((android.support.v4.view.ViewPager) home.findViewById(com.callarix.keji.R.id.chat_vp)).setCurrentItem(1);
        settle();
        View friends = home.findViewById(com.callarix.keji.R.id.rv_address);
        waitFor(() -> texts(friends).contains(friend));
        clickHolderOf(friends, friend);
        return (com.callarix.keji.module.chat.view.ChatRoomActivity) follow();
    }
}
