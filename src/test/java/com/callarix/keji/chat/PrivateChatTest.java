package com.callarix.keji.chat;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.callarix.keji.chat.view.ChatRoomActivity;
import com.callarix.keji.chat.view.activity.ChatListActivity;
import com.callarix.keji.chat.view.activity.PriChatInfoActivity;
import com.callarix.keji.chat.view.activity.StrangerListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A private chat: what one user sends, the other receives. */
public class PrivateChatTest extends ChatScreens {

    static void send(ChatRoomActivity room, String text) {
        EditText input = room.findViewById(R.id.chat_room_text);
        input.setText(text);
        room.findViewById(R.id.iv_send_msg).performClick();
        settle();
    }

    @Test
    public void aTextSentByOneUserIsReceivedByTheOther() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        signInToChat(bob);
        ChatRoomActivity bobsRoom = openChat(alice);
        send(bobsRoom, "晚上一起吃饭吗");
        waitFor(() -> texts(bobsRoom).contains("晚上一起吃饭吗"));
        assertEquals("", ((EditText) bobsRoom.findViewById(R.id.chat_room_text)).getText().toString());

        signInToChat(alice);
        ChatRoomActivity alicesRoom = openChat(bob);
        waitFor(() -> texts(alicesRoom).contains("晚上一起吃饭吗"));
        send(alicesRoom, "好啊");

        signInToChat(bob);
        ChatRoomActivity again = openChat(alice);
        waitFor(() -> texts(again).contains("好啊"));
        assertTrue(texts(again).contains("晚上一起吃饭吗"));
    }

    @Test
    public void aPinUndoneAfterItWasSentIsSentToo() {
        JsonObject alice = user("Alice");
        signInToChat(user("Bob"));
        send(openChat(alice), "你好");
        ActivityController<PriChatInfoActivity> info = Robolectric.buildActivity(PriChatInfoActivity.class,
                new Intent().putExtra("code", id(alice))).setup();
        settle();
        ToggleButton pin = info.get().findViewById(com.callarix.keji.R.id.top_toggle);
        pin.performClick();
        info.pause().stop();
        settle();
        info.restart().resume();
        settle();
        pin.performClick();
        info.pause().stop().destroy();
        settle();
        Conversation[] shown = new Conversation[1];
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, id(alice),
                new RongIMClient.ResultCallback<Conversation>() {
                    @Override public void onSuccess(Conversation c) { shown[0] = c; }
                    @Override public void onError(RongIMClient.ErrorCode e) { }
                });
        waitFor(() -> shown[0] != null);
        assertFalse(shown[0].isTop());
    }

    /** A message from someone who is not a friend shows in the first version's chat list, and its row opens the stranger list, which shows that person. */
    @Test
    public void theOlderChatListsStrangerRowOpensTheStrangerList() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        signInToChat(alice);
        send(openChat(bob), "你好");
        signInToChat(bob);
        ChatListActivity list = launch(ChatListActivity.class);
        waitFor(() -> texts(list).contains("Alice"));
        android.widget.ListView rows = list.findViewById(com.callarix.keji.R.id.chatlist_recyleview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        StrangerListActivity strangers = follow(StrangerListActivity.class);
        waitFor(() -> texts(strangers).contains("Alice"));
    }
}
