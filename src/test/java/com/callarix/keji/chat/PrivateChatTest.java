package com.callarix.keji.chat;

import android.widget.EditText;

import com.callarix.keji.chat.view.ChatRoomActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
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
}
