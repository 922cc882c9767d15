package com.callarix.keji.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.testutil.AppTest;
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

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the older chat tests: users signed in and connected to the IM, the screens they open. */
abstract class OlderChatScreens extends AppTest {
    private static int phones;

    static JsonObject user(String name) {
        return AccountPaths.createUser("1390001" + String.format("%04d", ++phones), "secret", name);
    }

    static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    static String code(JsonObject user) {
        return user.get("code").getAsString();
    }

    /** Signs the user in and connects to the IM with the token the login gave. */
    static void signIn(JsonObject user) {
        // the chat room asks for the microphone and storage on opening; the user has allowed them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginModel login = new Gson().fromJson(AccountPaths.loginAnswer(user), LoginModel.class);
        Config.saveLoginInfo(login);
        RongIMUtil.init(WLLibrary.mContext);
        RongIMUtil.connect(login.getUserVo().getRcToken());
        waitFor(() -> id(user).equals(RongIMClient.getInstance().getCurrentUserId()));
        settle();
    }

    /** Makes the two users friends, as an accepted request does. */
    static void befriend(JsonObject a, JsonObject b) {
        for (String[] pair : new String[][]{{id(a), id(b)}, {id(b), id(a)}}) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", pair[0]);
            f.addProperty("friendId", pair[1]);
            server.store.table("chat.friends").add(f);
        }
    }

    /** Clicks the visible view under root that shows text (a row of a list, a button). */
    static void clickText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) root).getText()))) {
            View row = root;
            while (!row.hasOnClickListeners() && row.getParent() instanceof View && row.getParent() != root.getRootView()) row = (View) row.getParent();
            row.performClick();
            settle();
            return;
        }
        if (root instanceof android.view.ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View child = ((android.view.ViewGroup) root).getChildAt(i);
                if (texts(child).contains(text)) {
                    clickText(child, text);
                    return;
                }
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The chat room with a friend, opened as the app opens it: chat home, address book, the friend. */
    static com.callarix.keji.module.chat.view.ChatRoomActivity openRoom(String friend) {
        com.callarix.keji.module.chat.view.ChatHomeActivity home = launch(com.callarix.keji.module.chat.view.ChatHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.callarix.keji.module.chat.view.ChatHomeActivity.class));
        ((android.support.v4.view.ViewPager) home.findViewById(com.callarix.keji.R.id.chat_vp)).setCurrentItem(1);
        settle();
        View friends = home.findViewById(com.callarix.keji.R.id.rv_address);
        waitFor(() -> texts(friends).contains(friend));
        clickText(friends, friend);
        return (com.callarix.keji.module.chat.view.ChatRoomActivity) follow();
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the app starts, launched. */
    static Activity follow() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
