package com.callarix.keji.chat;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.chat.view.ChatHomeFragment;
import com.callarix.keji.chat.view.ChatRoomActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The chat tab: one row a conversation, with the count of unread messages. */
public class ChatHomeTest extends ChatScreens {

    @Test
    public void theChatTabListsConversationsWithTheirUnreadCount() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        signInToChat(bob);
        ChatRoomActivity room = openChat(alice);
        PrivateChatTest.send(room, "在吗");
        PrivateChatTest.send(room, "明天见");

        signInToChat(alice);
        ChatHomeFragment tab = host((ChatHomeFragment) ARouter.getInstance().build("/chat/ChatHomeFragment")
                .withBoolean("intent_boolean_lazyLoad", false).navigation());
        waitFor(() -> texts(tab.getView()).contains("Bob(问聊互动)") && texts(tab.getView()).contains("2"));
        assertTrue(texts(tab.getView()).contains("明天见"));

        // a stranger is marked as such; opening the conversation reads it: the count goes away
        View row = ((android.support.v7.widget.RecyclerView) tab.getView().findViewById(R.id.rv_chat_home)).getChildAt(0);
        pastNavigationWindow();
        row.performClick();
        follow();
        tab.initData();
        waitFor(() -> !texts(tab.getView()).contains("2"));
        assertFalse(texts(tab.getView()).contains("2"));
    }
}
