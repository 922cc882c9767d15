package com.callarix.keji.module.question;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.module.question.adapter.CommentAdapter;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The asker accepts an answer on the older detail screen (opened by question id, as a chat message or notice opens it). */
public class OlderAcceptTest extends AppTest {

    @Test
    public void askerAcceptsAnAnswer() {
        JsonObject ann = AccountPaths.createUser("13800001021", "secret1", "ann");
        JsonObject bob = AccountPaths.createUser("13800001022", "secret1", "bob");
        JsonObject q = new JsonObject();
        q.addProperty("questionId", server.store.nextId());
        q.addProperty("userId", ann.get("userId").getAsString());
        q.addProperty("content", "周末去哪爬山");
        q.add("images", new JsonArray());
        q.add("options", new JsonArray());
        q.add("likers", new JsonArray());
        q.add("collectors", new JsonArray());
        q.addProperty("timestamp", System.currentTimeMillis());
        server.store.table("questions").add(q);
        JsonObject a = new JsonObject();
        a.addProperty("answerId", server.store.nextId());
        a.addProperty("questionId", q.get("questionId").getAsString());
        a.addProperty("userId", bob.get("userId").getAsString());
        a.addProperty("content", "去香山");
        a.add("likers", new JsonArray());
        a.addProperty("timestamp", System.currentTimeMillis());
        server.store.table("answers").add(a);
        Config.saveLoginInfo(JsonUtil.fromJson(AccountPaths.loginAnswer(ann).toString(), LoginModel.class));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionDetailActivity.startThisActivity(host, q.get("questionId").getAsString());
        Intent toDetail = shadowOf(host).getNextStartedActivity();
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, toDetail).setup().get();
        waitFor(() -> detail.findViewById(R.id.rv_data) != null
                && ((CommentAdapter) ((RecyclerView) detail.findViewById(R.id.rv_data)).getAdapter()).getData().size() == 1);
        settle();
        RecyclerView answers = detail.findViewById(R.id.rv_data);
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
