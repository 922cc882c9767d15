package com.callarix.keji.chat;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.callarix.keji.chat.view.ChatRoomActivity;
import com.callarix.keji.testutil.Screens;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the chat tests: chat screens, their lists and dialogs (users and sign-in are Screens'). */
abstract class ChatScreens extends Screens {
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

    /** A fragment shown in a bare host, as a tab of the home screen is. */
    static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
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
}
