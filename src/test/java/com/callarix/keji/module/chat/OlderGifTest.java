package com.callarix.keji.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.callarix.keji.R;
import com.callarix.keji.model.GifListModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.module.chat.view.GifManagementActivity;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.config.Config;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older gif management screen: the gifs picked in delete mode leave the user's collection. */
public class OlderGifTest extends AppTest {

    private static GifListModel.DataBean.GifViewListBean gif(String id) {
        GifListModel.DataBean.GifViewListBean bean = new GifListModel.DataBean.GifViewListBean();
        bean.setGifId(id);
        bean.setUrl("");
        return bean;
    }

    @Test
    public void deletesThePickedGif() {
        JsonObject me = AccountPaths.createUser("13900003001", "secret", "收藏者");
        Config.saveLoginInfo(new Gson().fromJson(AccountPaths.loginAnswer(me), LoginModel.class));
        for (String id : new String[]{"e1", "e2"}) {
            JsonObject g = new JsonObject();
            g.addProperty("emojiId", id);
            g.addProperty("userId", me.get("userId").getAsString());
            g.addProperty("url", "");
            server.store.table("chat.gifs").add(g);
        }
        // the chat's gif grid hands its list with the add button first
        List<GifListModel.DataBean.GifViewListBean> grid = new ArrayList<>();
        grid.add(gif("add"));
        grid.add(gif("e1"));
        grid.add(gif("e2"));
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GifManagementActivity.startThisActivity(chat, grid);
        Intent started = shadowOf(chat).getNextStartedActivity();
        GifManagementActivity activity = Robolectric.buildActivity(GifManagementActivity.class, started).setup().get();
        settle();

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_action, 0);
        settle();
        RecyclerView gifs = activity.findViewById(R.id.rv_gif_data);
        assertEquals(2, gifs.getAdapter().getItemCount());
        gifs.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        activity.findViewById(R.id.tv_del_gif).performClick();

        waitFor(() -> gifs.getAdapter().getItemCount() == 1);
        assertEquals(1, server.store.table("chat.gifs").size());
        assertEquals("e2", server.store.table("chat.gifs").get(0).get("emojiId").getAsString());
    }
}
