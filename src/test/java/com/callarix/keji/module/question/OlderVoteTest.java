package com.callarix.keji.module.question;

import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Voting on an older vote question: the chosen option gets the vote and the screen shows the result. */
public class OlderVoteTest extends OlderQuestionScreens {

    private static JsonObject option(String id, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("optionId", id);
        o.addProperty("content", text);
        o.add("voters", new JsonArray());
        return o;
    }

    @Test
    public void voteGoesToTheChosenOption() {
        JsonObject q = question(user("ann"), "甜粽子还是咸粽子");
        JsonArray options = q.getAsJsonArray("options");
        options.add(option("o1", "甜"));
        options.add(option("o2", "咸"));
        q.addProperty("endTime", System.currentTimeMillis() + 86_400_000L);
        JsonObject bob = signIn(user("bob"));

        QuestionDetailActivity detail = openDetail(q);
        View canVote = detail.findViewById(R.id.view_action_vote);
        waitFor(() -> canVote.getVisibility() == View.VISIBLE && ((ViewGroup) canVote.findViewById(R.id.view_root)).getChildCount() == 2);
        settle();

        // the second option ("咸"), confirmed in the dialog
        ((ViewGroup) canVote.findViewById(R.id.view_root)).getChildAt(1).findViewById(R.id.tv_item).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor(() -> options.get(1).getAsJsonObject().getAsJsonArray("voters").size() == 1);
        assertEquals(id(bob), options.get(1).getAsJsonObject().getAsJsonArray("voters").get(0).getAsString());
        assertEquals(0, options.get(0).getAsJsonObject().getAsJsonArray("voters").size());
        waitFor(() -> detail.findViewById(R.id.view_show_vote).getVisibility() == View.VISIBLE && canVote.getVisibility() == View.GONE);
    }
}
