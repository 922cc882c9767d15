package com.callarix.keji.story;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.config.Config;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the story and city tests: users, their records on the server, screens. */
public abstract class StoryScreens extends AppTest {
    private static int phones = 0;

    /** A new user on the server. */
    protected static JsonObject user(String name) {
        return AccountPaths.createUser("1380000" + String.format("%04d", ++phones), "secret1", name);
    }

    /** Signs user in on this device. */
    protected static JsonObject signIn(JsonObject user) {
        Config.saveLoginInfo(JsonUtil.fromJson(AccountPaths.loginAnswer(user).toString(), LoginModel.class));
        return user;
    }

    protected static String id(JsonObject o) {
        return o.get("userId").getAsString();
    }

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

    /** from follows to (the server's record of it). */
    protected static void follow(JsonObject from, JsonObject to) {
        JsonObject rec = new JsonObject();
        rec.addProperty("from", id(from));
        rec.addProperty("to", id(to));
        server.store.table("follows").add(rec);
    }

    /** Whether the server has from following to. */
    protected static boolean follows(JsonObject from, JsonObject to) {
        for (JsonObject x : table("follows")) {
            if (x.get("from").getAsString().equals(id(from)) && x.get("to").getAsString().equals(id(to))) return true;
        }
        return false;
    }

    /** Clicks the visible view under root that shows text. */
    protected static void clickText(android.view.View root, String text) {
        android.view.View v = findText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
        settle();
    }

    protected static android.view.View findText(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static List<JsonObject> table(String name) {
        return server.store.table(name);
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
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

    /** The next screen the app starts, which must be of class cls; it is launched. */
    protected static <T extends Activity> T next(Class<T> cls) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return launch(cls, next[0]);
    }
}
