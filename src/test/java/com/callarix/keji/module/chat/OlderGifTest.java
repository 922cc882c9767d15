package com.callarix.keji.module.chat;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.callarix.keji.R;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.module.chat.view.GifManagementActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The older gif management screen, opened from the chat room's collected gifs: the gifs picked in delete mode leave the collection. */
public class OlderGifTest extends OlderChatScreens {

    @Test
    public void deletesThePickedGif() {
        JsonObject me = user("收藏者");
        JsonObject friend = user("小红");
        befriend(me, friend);
        for (String id : new String[]{"e1", "e2"}) {
            JsonObject g = new JsonObject();
            g.addProperty("emojiId", id);
            g.addProperty("userId", id(me));
            g.addProperty("url", "");
            table("chat.gifs").add(g);
        }
        signInToChat(me);
        ChatRoomActivity room = openRoom("小红");
        room.findViewById(R.id.chat_room_expression).performClick();
        ViewPager pages = room.findViewById(R.id.chat_expression_viewpager);
        waitFor(() -> pages.getAdapter() != null);
        pages.setCurrentItem(1);
        settle();
        // the collected gifs' grid: the add/manage cell first, then the user's gifs
        RecyclerView grid = (RecyclerView) ((android.support.v4.app.Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView()
                .findViewById(R.id.rv_data);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3 && grid.getChildCount() > 0);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_gif).performClick();
        GifManagementActivity activity = (GifManagementActivity) follow();

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_action, 0);
        settle();
        RecyclerView gifs = activity.findViewById(R.id.rv_gif_data);
        assertEquals(2, gifs.getAdapter().getItemCount());
        gifs.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        activity.findViewById(R.id.tv_del_gif).performClick();

        waitFor(() -> gifs.getAdapter().getItemCount() == 1);
        assertEquals(1, table("chat.gifs").size());
        assertEquals("e2", table("chat.gifs").get(0).get("emojiId").getAsString());
    }
}
