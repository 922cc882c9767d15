package com.callarix.keji.module.question;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.config.Config;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Voting on an older vote question: the chosen option gets the vote and the screen shows the result. */
public class OlderVoteTest extends AppTest {

    private static JsonObject option(String id, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("optionId", id);
        o.addProperty("content", text);
        o.add("voters", new JsonArray());
        return o;
    }

    @Test
    public void voteGoesToTheChosenOption() {
        JsonObject ann = AccountPaths.createUser("13800001041", "secret1", "ann");
        JsonObject bob = AccountPaths.createUser("13800001042", "secret1", "bob");
        JsonObject q = new JsonObject();
        q.addProperty("questionId", server.store.nextId());
        q.addProperty("userId", ann.get("userId").getAsString());
        q.addProperty("content", "甜粽子还是咸粽子");
        q.add("images", new JsonArray());
        JsonArray options = new JsonArray();
        options.add(option("o1", "甜"));
        options.add(option("o2", "咸"));
        q.add("options", options);
        q.addProperty("endTime", System.currentTimeMillis() + 86_400_000L);
        q.add("likers", new JsonArray());
        q.add("collectors", new JsonArray());
        q.addProperty("timestamp", System.currentTimeMillis());
        server.store.table("questions").add(q);
        Config.saveLoginInfo(JsonUtil.fromJson(AccountPaths.loginAnswer(bob).toString(), LoginModel.class));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionDetailActivity.startThisActivity(host, q.get("questionId").getAsString());
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View canVote = detail.findViewById(R.id.view_action_vote);
        waitFor(() -> canVote.getVisibility() == View.VISIBLE && ((ViewGroup) canVote.findViewById(R.id.view_root)).getChildCount() == 2);
        settle();

        // the second option ("咸"), confirmed in the dialog
        ((ViewGroup) canVote.findViewById(R.id.view_root)).getChildAt(1).findViewById(R.id.tv_item).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor(() -> options.get(1).getAsJsonObject().getAsJsonArray("voters").size() == 1);
        assertEquals(bob.get("userId").getAsString(), options.get(1).getAsJsonObject().getAsJsonArray("voters").get(0).getAsString());
        assertEquals(0, options.get(0).getAsJsonObject().getAsJsonArray("voters").size());
        waitFor(() -> detail.findViewById(R.id.view_show_vote).getVisibility() == View.VISIBLE && canVote.getVisibility() == View.GONE);
    }
}
