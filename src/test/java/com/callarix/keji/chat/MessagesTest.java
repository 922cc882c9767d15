package com.callarix.keji.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.chat.model.ChatRoomModel;
import com.callarix.keji.chat.view.ChatHomeFragment;
import com.callarix.keji.chat.view.ChatRoomActivity;
import com.callarix.keji.chat.view.MapLocationActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import io.rong.message.ImageMessage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A private chat carries more than text: pictures, voice notes, gifs, places, cards; a message is forwarded. */
public class MessagesTest extends ChatScreens {

    private static File picture() throws Exception {
        File f = File.createTempFile("pic", ".png");
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** What the other user's room shows last under the view id (the row's message). */
    private static ChatRoomModel received(JsonObject from, int id, int tagKey) {
        ChatRoomActivity room = openChat(from);
        final View[] row = new View[1];
        waitFor(() -> (row[0] = lastShown(room.findViewById(R.id.rv_chat_list), id)) != null);
        Object tag = tagKey == 0 ? row[0].getTag() : row[0].getTag(tagKey);
        return (ChatRoomModel) tag;
    }

    @Test
    public void aPictureIsUploadedAndTheOtherReceivesIt() throws Exception {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        signInToChat(bob);
        ChatRoomActivity room = openChat(alice);
        room.findViewById(R.id.chat_room_picture).performClick();
        File pic = picture();
        LocalMedia media = new LocalMedia(pic.getPath(), 0, 1, "image/png");
        shadowOf(room).receiveResult(nextScreen(), Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        waitFor(() -> lastShown(room.findViewById(R.id.rv_chat_list), R.id.iv_right) != null);

        signInToChat(alice);
        ImageMessage got = (ImageMessage) received(bob, R.id.iv_left, R.id.img_tag2).mRoomMsg.getContent();
        try (InputStream in = new URL(got.getRemoteUri().toString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(pic.toPath()), readAll(in));
        }
    }

    @Test
    public void aVoiceNoteHeldForTwoSecondsIsReceivedWithItsLength() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        signInToChat(bob);
        ChatRoomActivity room = openChat(alice);
        View button = holdVoiceButton(room, "00:02");
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, button));
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, button));
        waitFor(() -> lastShown(room.findViewById(R.id.rv_chat_list), R.id.tv_right_voice_time) != null);

        signInToChat(alice);
        ChatRoomModel got = received(bob, R.id.view_left_voice, 0);
        assertEquals(2, ((io.rong.message.VoiceMessage) got.mRoomMsg.getContent()).getDuration());
    }

    @Test
    public void aVoiceNoteReleasedWithoutMovingIsSent() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        signInToChat(bob);
        ChatRoomActivity room = openChat(alice);
        View button = holdVoiceButton(room, "00:01");
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, button));
        waitFor(() -> lastShown(room.findViewById(R.id.rv_chat_list), R.id.tv_right_voice_time) != null);
    }

    @Test
    public void twoVoiceNotesAreRecordedToTwoFiles() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        signInToChat(bob);
        ChatRoomActivity room = openChat(alice);
        for (int sent = 1; sent <= 2; sent++) {
            View button = holdVoiceButton(room, "00:01");
            button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, button));
            int count = sent;
            waitFor(() -> table("im.queue").size() == count);
        }
        assertNotEquals(JsonParser.parseString(table("im.queue").get(0).get("content").getAsString()).getAsJsonObject().get("uri"),
                JsonParser.parseString(table("im.queue").get(1).get("content").getAsString()).getAsJsonObject().get("uri"));
    }

    /** Holds the room's voice button down until its timer shows {@code shown}; returns the button. */
    private static View holdVoiceButton(ChatRoomActivity room, String shown) {
        View button = room.findViewById(R.id.iv_send_msg);
        TextView time = room.findViewById(R.id.tv_voice_time);
        button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, button));
        waitFor(() -> shown.equals(time.getText().toString()));
        return button;
    }

    private static MotionEvent touch(int action, View on) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, on.getWidth() / 2f, on.getTop(), 0);
    }

    @Test
    public void aGifFromTheCollectionIsReceived() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject gif = new JsonObject();
        gif.addProperty("emojiId", server.store.nextId());
        gif.addProperty("userId", id(bob));
        gif.addProperty("md5", "5d41402abc4b2a76b9719d911017c592");
        gif.addProperty("url", server.url() + "im/file?id=0&name=hello.gif");
        table("chat.gifs").add(gif);
        signInToChat(bob);
        ChatRoomActivity room = openChat(alice);
        android.support.v4.view.ViewPager pages = room.findViewById(R.id.chat_expression_viewpager);
        waitFor(() -> pages.getAdapter() != null);
        room.findViewById(R.id.chat_room_expression).performClick();
        pages.setCurrentItem(1);
        settle();
        final View[] cell = new View[1];
        waitFor(() -> (cell[0] = lastShown(pages, R.id.iv_gif)) != null && cell[0].getTag(R.id.img_tag) != null);
        cell[0].performClick();
        settle();

        signInToChat(alice);
        com.callarix.keji.model.message.GifMsg got = (com.callarix.keji.model.message.GifMsg)
                received(bob, R.id.iv_left, R.id.img_tag2).mRoomMsg.getContent();
        assertEquals(gif.get("url").getAsString(), got.getLocalUrl());
    }

    @Test
    public void aPlacePickedOnTheMapIsReceivedAndShownOnItsScreen() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        signInToChat(bob);
        // the phone's position fix: at Tiananmen
        com.amap.api.location.AMapLocation here = new com.amap.api.location.AMapLocation("gps");
        here.setLatitude(39.9037);
        here.setLongitude(116.3978);
        com.callarix.keji.utils.location.AmapUtil.mCacheLocation = here;
        com.callarix.keji.utils.location.AmapUtil.mCacheLocationTime = System.currentTimeMillis();
        ChatRoomActivity room = openChat(alice);
        room.findViewById(R.id.chat_room_location).performClick();
        Intent picking = nextScreen();
        MapLocationActivity map = launch(MapLocationActivity.class, picking);
        android.support.v7.widget.RecyclerView places = map.findViewById(R.id.rv_map_data);
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0 && places.getChildCount() > 0);
        settle();
        assertTrue(texts(places).contains("天安门广场"));
        map.findViewById(R.id.tv_send).performClick();
        waitFor(map::isFinishing);
        shadowOf(room).receiveResult(picking, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        settle();

        signInToChat(alice);
        ChatRoomActivity alicesRoom = openChat(bob);
        waitFor(() -> texts(alicesRoom).contains("天安门广场"));
        pastNavigationWindow();
        lastShown(alicesRoom.findViewById(R.id.rv_chat_list), R.id.view_left_map).performClick();
        Activity shown = follow();
        assertTrue(texts(shown).contains("天安门广场"));
        assertTrue(String.join("|", texts(shown)).contains("东长安街"));
    }

    @Test
    public void aRecommendedUsersCardIsReceived() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject carol = user("Carol");
        signInToChat(bob);
        PrivateChatTest.send(openChat(alice), "认识一下Carol吧");
        // the 推荐好友 item of a user's page opens the picker with that user
        pastNavigationWindow();
        ARouter.getInstance().build("/chat/CommendFriendActivity").withString("code", id(carol))
                .withString("name", "Carol").withString("imgUrl", "").navigation();
        Activity picker = follow();
        android.support.v7.widget.RecyclerView list = picker.findViewById(R.id.recycler);
        waitFor(() -> list.getChildCount() == 1);
        pastRoomWindow();
        list.getChildAt(0).performClick();
        follow();

        signInToChat(alice);
        ChatRoomActivity alicesRoom = openChat(bob);
        waitFor(() -> texts(alicesRoom).contains("Carol"));
        assertTrue(texts(alicesRoom).contains("问聊号:" + (Integer.parseInt(id(carol)) + 9999)));
    }

    @Test
    public void aReceivedMessageIsForwardedToAnotherConversation() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject carol = user("Carol");
        signInToChat(alice);
        PrivateChatTest.send(openChat(bob), "周五聚餐，六点老地方");
        signInToChat(bob);
        PrivateChatTest.send(openChat(carol), "在吗");
        ChatHomeFragment tab = host((ChatHomeFragment) ARouter.getInstance().build("/chat/ChatHomeFragment")
                .withBoolean("intent_boolean_lazyLoad", false).navigation());
        waitFor(() -> String.join("|", texts(tab.getView())).contains("Carol") && String.join("|", texts(tab.getView())).contains("Alice"));

        ChatRoomActivity room = openChat(alice);
        waitFor(() -> texts(room).contains("周五聚餐，六点老地方"));
        pastNavigationWindow();
        lastShown(room.findViewById(R.id.rv_chat_list), R.id.tv_left_text_msg).performLongClick();
        choose("转发");
        Activity forward = follow();
        android.support.v7.widget.RecyclerView targets = forward.findViewById(R.id.view_data);
        waitFor(() -> texts(targets).contains("Carol"));
        clickRow(targets, "Carol");
        assertNotNull(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_msg).performClick();
        waitFor(forward::isFinishing);

        signInToChat(carol);
        ChatRoomActivity carolsRoom = openChat(bob);
        waitFor(() -> texts(carolsRoom).contains("周五聚餐，六点老地方"));
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
