package com.callarix.keji.testutil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.rongcloud.RongIMUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that go through screens: users on the server and signed in here, screens
 * launched as the app starts them, what they show.
 */
public abstract class Screens extends AppTest {
    private static int phones;

    /** A new user on the server, with the password "secret". */
    protected static JsonObject user(String name) {
        return AccountPaths.createUser("1370000" + String.format("%04d", ++phones), "secret", name);
    }

    protected static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** Signs the user in on this device, as the sign-in screen does. */
    protected static JsonObject signIn(JsonObject user) {
        Config.saveLoginInfo(new Gson().fromJson(AccountPaths.loginAnswer(user), LoginModel.class));
        return user;
    }

    /** Signs the user in and connects to the IM with the token the login gave, as the chat screens need. */
    protected static void signInToChat(JsonObject user) {
        // the chat room asks for the microphone and storage on opening; the user has allowed them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn(user);
        RongIMUtil.init(WLLibrary.mContext);
        RongIMUtil.connect(Config.getLoginInfo().getUserVo().getRcToken());
        waitFor(() -> id(user).equals(RongIMClient.getInstance().getCurrentUserId()));
        settle();
    }

    /** from follows to (the server's record of it). */
    protected static void follow(JsonObject from, JsonObject to) {
        JsonObject rec = new JsonObject();
        rec.addProperty("from", id(from));
        rec.addProperty("to", id(to));
        table("follows").add(rec);
    }

    protected static List<JsonObject> table(String name) {
        return server.store.table(name);
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the app starts. */
    protected static Intent nextScreen() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next screen the app starts, which must be of class cls; it is launched. */
    protected static <T extends Activity> T follow(Class<T> cls) {
        Intent next = nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    /** The next screen the app starts, launched. */
    protected static Activity follow() {
        Intent next = nextScreen();
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible text view under root that shows text (or has it as hint), or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            TextView tv = (TextView) root;
            if (text.equals(String.valueOf(tv.getText())) || text.equals(String.valueOf(tv.getHint()))) return tv;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the visible view under root that shows text. */
    protected static void clickText(View root, String text) {
        TextView v = findText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
        settle();
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
