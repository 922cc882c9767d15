package com.callarix.keji.module.question;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older detail screen's menu: collecting a question (and taking it back), deleting one's own question. */
public class OlderQuestionMenuTest extends AppTest {
    private JsonObject ann;
    private JsonObject bob;
    private JsonObject q;

    @Before
    public void question() {
        ann = AccountPaths.createUser("13800001051", "secret1", "ann");
        bob = AccountPaths.createUser("13800001052", "secret1", "bob");
        q = new JsonObject();
        q.addProperty("questionId", server.store.nextId());
        q.addProperty("userId", ann.get("userId").getAsString());
        q.addProperty("content", "北京哪里能看银杏");
        q.add("images", new JsonArray());
        q.add("options", new JsonArray());
        q.add("likers", new JsonArray());
        q.add("collectors", new JsonArray());
        q.addProperty("timestamp", System.currentTimeMillis());
        server.store.table("questions").add(q);
    }

    private QuestionDetailActivity open(JsonObject user) {
        Config.saveLoginInfo(JsonUtil.fromJson(AccountPaths.loginAnswer(user).toString(), LoginModel.class));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionDetailActivity.startThisActivity(host, q.get("questionId").getAsString());
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_del) != null && toolbar.getMenu().findItem(R.id.menu_del).getTitle() != null);
        settle();
        return detail;
    }

    @Test
    public void collectsAndTakesBack() {
        QuestionDetailActivity detail = open(bob);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals("举报问题", toolbar.getMenu().findItem(R.id.menu_del).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.menu_collect, 0);
        waitFor(() -> q.getAsJsonArray("collectors").size() == 1);
        waitFor(() -> "取消收藏".equals(toolbar.getMenu().findItem(R.id.menu_collect).getTitle().toString()));
        toolbar.getMenu().performIdentifierAction(R.id.menu_collect, 0);
        waitFor(() -> q.getAsJsonArray("collectors").size() == 0);
        waitFor(() -> "收藏问题".equals(toolbar.getMenu().findItem(R.id.menu_collect).getTitle().toString()));
    }

    @Test
    public void askerDeletesTheQuestion() {
        QuestionDetailActivity detail = open(ann);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals("删除问题", toolbar.getMenu().findItem(R.id.menu_del).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.menu_del, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> server.store.table("questions").isEmpty());
        waitFor(detail::isFinishing);
    }
}
