package com.callarix.keji.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.callarix.keji.chat.view.ChatRoomActivity;
import com.callarix.keji.chat.view.GifManagementActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import server.SharedPaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Expressions: a gif is added to one's collection, and gifs are picked out and deleted from it. */
public class ExpressionsTest extends ChatScreens {

    static JsonObject gif(JsonObject owner, String md5) {
        JsonObject g = new JsonObject();
        g.addProperty("emojiId", server.store.nextId());
        g.addProperty("userId", id(owner));
        g.addProperty("md5", md5);
        g.addProperty("url", md5 + ".gif");
        table("chat.gifs").add(g);
        return g;
    }

    /** The collection's management screen, opened from the add cell of the chat room's own-gif page. */
    static GifManagementActivity management(JsonObject with) {
        ChatRoomActivity room = openChat(with);
        ViewPager pages = room.findViewById(R.id.chat_expression_viewpager);
        waitFor(() -> pages.getAdapter() != null);
        room.findViewById(R.id.chat_room_expression).performClick();
        pages.setCurrentItem(1);
        settle();
        RecyclerView own = (RecyclerView) lastShown(pages, R.id.rv_data);
        waitFor(() -> own.getChildCount() > 0);
        pastNavigationWindow();
        own.getChildAt(0).findViewById(R.id.iv_gif).performClick();
        return (GifManagementActivity) follow();
    }

    @Test
    public void aGifPickedFromThePhoneJoinsTheCollection() throws Exception {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        signInToChat(bob);
        GifManagementActivity screen = management(alice);
        RecyclerView grid = screen.findViewById(R.id.rv_gif_data);
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        Intent picking = nextScreen();
        File gif = File.createTempFile("dance", ".gif");
        Files.write(gif.toPath(), "GIF89a-dancing-cat".getBytes("UTF-8"));
        shadowOf(screen).receiveResult(picking, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(gif.getPath(), 0, 1, "image/gif"))));

        waitFor(() -> table("chat.gifs").size() == 1);
        JsonObject added = table("chat.gifs").get(0);
        assertEquals(id(bob), added.get("userId").getAsString());
        assertEquals(server.url() + "oss/resources/chat/emoji/" + added.get("md5").getAsString() + ".gif", added.get("url").getAsString());
        waitFor(() -> grid.getChildCount() == 2);

        // the same picture again is refused on the phone
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Intent again = nextScreen();
        shadowOf(screen).receiveResult(again, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(new LocalMedia(gif.getPath(), 0, 1, "image/gif"))));
        settle();
        assertEquals("已经存在表情", ShadowToast.getTextOfLatestToast());
        assertEquals(1, table("chat.gifs").size());
    }

    @Test
    public void aStoredGifPackageIsAPageOfTheChatRoomWithItsGifs() {
        android.graphics.Bitmap icon = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        icon.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        SharedPaths.objects(server).put("emoji/cats.png", png.toByteArray());
        JsonObject cats = new JsonObject(); // a package the operators stored, with one gif
        cats.addProperty("packageId", "7");
        cats.addProperty("url", server.url() + "oss/emoji/cats.png");
        table("chat.gif_packages").add(cats);
        gif(user("Ops"), "44444444444444444444444444444444").addProperty("series", "7");
        signInToChat(user("Bob"));
        ChatRoomActivity room = openChat(user("Alice"));
        ViewPager pages = room.findViewById(R.id.chat_expression_viewpager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3); // emoji, one's own, the package
        room.findViewById(R.id.chat_room_expression).performClick();
        pages.setCurrentItem(2);
        settle();
        RecyclerView gifs = (RecyclerView) lastShown(pages, R.id.rv_data);
        waitFor(() -> gifs.getChildCount() == 1);
    }

    @Test
    public void gifsPickedOutWhileTidyingAreDeleted() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        gif(bob, "11111111111111111111111111111111");
        JsonObject kept = gif(bob, "22222222222222222222222222222222");
        gif(bob, "33333333333333333333333333333333");
        signInToChat(bob);
        GifManagementActivity screen = management(alice);
        RecyclerView grid = screen.findViewById(R.id.rv_gif_data);
        waitFor(() -> grid.getChildCount() == 4);
        clickText(screen.findViewById(R.id.toolbar), "整理");
        waitFor(() -> grid.getChildCount() == 3);
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        settle();
        screen.findViewById(R.id.tv_del_gif).performClick();
        waitFor(() -> table("chat.gifs").size() == 1);
        assertEquals(kept.get("emojiId").getAsString(), table("chat.gifs").get(0).get("emojiId").getAsString());
        waitFor(() -> grid.getChildCount() == 1);
    }
}
