package com.callarix.keji.module.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The asker accepts an answer on the older detail screen (opened by question id, as a chat message or notice opens it). */
public class OlderAcceptTest extends OlderQuestionScreens {

    @Test
    public void askerAcceptsAnAnswer() {
        JsonObject ann = user("ann");
        JsonObject q = question(ann, "周末去哪爬山");
        JsonObject a = answer(q, user("bob"), "去香山");
        signIn(ann);

        RecyclerView answers = oneAnswer(openDetail(q));
        View row = answers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.iv_accept).getVisibility());

        row.findViewById(R.id.tv_accept).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> a.has("accept") && a.get("accept").getAsBoolean());
        waitFor(() -> {
            RecyclerView.ViewHolder h = answers.findViewHolderForAdapterPosition(0);
            return h != null && h.itemView.findViewById(R.id.iv_accept).getVisibility() == View.VISIBLE;
        });
        assertTrue(answers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_accept).getVisibility() != View.VISIBLE);
    }
}
