package com.callarix.keji.story;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.testutil.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

/** Helpers of the story and city tests: users, their records on the server, screens. */
public abstract class StoryScreens extends Screens {
    /** A story that author posted earlier (as the server keeps it). */
    protected static JsonObject story(JsonObject author, String content) {
        JsonObject s = new JsonObject();
        s.addProperty("storyId", server.store.nextId());
        s.addProperty("userId", id(author));
        s.addProperty("content", content);
        JsonArray images = new JsonArray();
        images.add("story/images/" + s.get("storyId").getAsString() + ".jpg?w_300&h_400");
        s.add("images", images);
        s.add("at", new JsonArray());
        s.addProperty("timestamp", System.currentTimeMillis());
        s.add("likers", new JsonArray());
        server.store.table("stories").add(s);
        return s;
    }

    /** Whether the server has from following to. */
    protected static boolean follows(JsonObject from, JsonObject to) {
        for (JsonObject x : table("follows")) {
            if (x.get("from").getAsString().equals(id(from)) && x.get("to").getAsString().equals(id(to))) return true;
        }
        return false;
    }

    /** The fragment at path, shown in a plain activity as the home screen's tab shows it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T showFragment(String path) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        T fragment = (T) ARouter.getInstance().build(path).navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }
}
