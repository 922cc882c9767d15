package com.callarix.keji.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.chat.view.ChatRoomActivity;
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

/** Helpers of the chat tests: users signed in and connected to the IM, chat screens, what they show. */
abstract class ChatScreens extends AppTest {
    private static int phones;

    static JsonObject user(String name) {
        return AccountPaths.createUser("1390000" + String.format("%04d", ++phones), "secret", name);
    }

    static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** Signs the user in as the sign-in screen does, and connects to the IM with the token given. */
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

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The chat with another user, opened the way the chat list opens it. */
    static ChatRoomActivity openChat(JsonObject with) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class);
        intent.putExtra("code", id(with));
        intent.putExtra("user_name", with.get("username").getAsString());
        intent.putExtra("head_img", "");
        intent.putExtra("is_friend", true);
        intent.putExtra("is_group", false);
        return launch(ChatRoomActivity.class, intent);
    }

    /** The next screen the app starts; it is launched. */
    static Activity follow() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A fragment shown in a bare host, as a tab of the home screen is. */
    static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** Clicks the visible view under root that shows text (a menu item on a toolbar, a button). */
    static void clickText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) root).getText()))
                && root.getVisibility() == View.VISIBLE) {
            root.performClick();
            settle();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (texts(((android.view.ViewGroup) root).getChildAt(i)).contains(text)) {
                    clickText(((android.view.ViewGroup) root).getChildAt(i), text);
                    return;
                }
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The row of the list that shows text. */
    static View row(android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row of the list that shows text, as a finger on it would. */
    static void clickRow(android.support.v7.widget.RecyclerView list, String text) {
        row(list, text).performClick();
        settle();
    }

    /** Picks the item that shows text in the list dialog shown last (a message's long-press menu). */
    static void choose(String text) {
        android.support.v7.widget.RecyclerView items = ((com.afollestad.materialdialogs.MaterialDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).getRecyclerView();
        settle();
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View row = items.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(text)) {
                row.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Confirms the dialog shown last. */
    static void confirm() {
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        settle();
    }

    /** The last visible view with this id under root, or null. */
    static View lastShown(View root, int id) {
        View found = root.getId() == id && root.getVisibility() == View.VISIBLE ? root : null;
        if (root instanceof android.view.ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = lastShown(((android.view.ViewGroup) root).getChildAt(i), id);
                if (v != null) found = v;
            }
        }
        return found;
    }

    /** ChatRoomActivity drops an open within 1 s of the last one; tests that open rooms twice wait. */
    static void pastRoomWindow() {
        try {
            Thread.sleep(1050);
        } catch (InterruptedException e) {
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
