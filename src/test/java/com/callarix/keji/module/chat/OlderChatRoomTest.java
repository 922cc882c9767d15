package com.callarix.keji.module.chat;

import android.view.View;
import android.widget.EditText;

import com.callarix.keji.R;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The older chat home: a friend picked from the address book is chatted with, and the text reaches them. */
public class OlderChatRoomTest extends OlderChatScreens {

    @Test
    public void aTextToAFriendFromTheAddressBookReachesThem() {
        JsonObject me = user("小明");
        JsonObject other = user("小红");
        befriend(me, other);
        signInToChat(me);
        ChatRoomActivity room = openRoom("小红");

        ((EditText) room.findViewById(R.id.chat_room_text)).setText("你好");
        room.findViewById(R.id.iv_send_msg).performClick();
        View list = room.findViewById(R.id.rv_chat_list);
        waitFor(() -> texts(list).contains("你好"));
        assertEquals("你好", ((android.widget.TextView) list.findViewById(R.id.tv_right_text_msg)).getText().toString());
        waitFor(() -> !table("im.queue").isEmpty());
        JsonObject sent = table("im.queue").get(0);
        assertEquals(id(other), sent.get("to").getAsString());
        assertEquals(id(me), sent.get("targetId").getAsString());
    }

    @Test
    public void aVoiceNoteReleasedWithoutMovingReachesTheFriend() {
        JsonObject me = user("小明");
        JsonObject other = user("小红");
        befriend(me, other);
        signInToChat(me);
        sendVoiceNote(openRoom("小红"));
        waitFor(() -> !table("im.queue").isEmpty());
        assertEquals(id(other), table("im.queue").get(0).get("to").getAsString());
        assertEquals("RC:VcMsg", table("im.queue").get(0).get("objectName").getAsString());
    }

    @Test
    public void twoVoiceNotesInOneVisitAreRecordedToTwoFiles() {
        JsonObject me = user("小明");
        JsonObject other = user("小红");
        befriend(me, other);
        signInToChat(me);
        ChatRoomActivity room = openRoom("小红");
        for (int sent = 1; sent <= 2; sent++) {
            sendVoiceNote(room);
            int count = sent;
            waitFor(() -> table("im.queue").size() == count);
        }
        assertNotEquals(JsonParser.parseString(table("im.queue").get(0).get("content").getAsString()).getAsJsonObject().get("uri"),
                JsonParser.parseString(table("im.queue").get(1).get("content").getAsString()).getAsJsonObject().get("uri"));
    }

    /** Holds the voice button until its timer shows a second, then lets go where it was pressed. */
    private static void sendVoiceNote(ChatRoomActivity room) {
        View button = room.findViewById(R.id.iv_send_msg);
        android.widget.TextView time = room.findViewById(R.id.tv_voice_time);
        long now = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitFor(() -> "00:01".equals(time.getText().toString()));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
