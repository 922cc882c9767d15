package com.callarix.keji.module.question;

import android.support.v7.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The older detail screen's menu: collecting a question (and taking it back), deleting one's own question. */
public class OlderQuestionMenuTest extends OlderQuestionScreens {
    private JsonObject ann;
    private JsonObject bob;
    private JsonObject q;

    @Before
    public void question() {
        ann = user("ann");
        bob = user("bob");
        q = question(ann, "北京哪里能看银杏");
    }

    private QuestionDetailActivity openAs(JsonObject user) {
        signIn(user);
        QuestionDetailActivity detail = openDetail(q);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // the menu's titles are the question's once it has loaded (before that, the menu's defaults);
        // the loaded detail asks its question with a ？
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_del) != null && texts(detail).contains("北京哪里能看银杏？"));
        settle();
        return detail;
    }

    @Test
    public void collectsAndTakesBack() {
        QuestionDetailActivity detail = openAs(bob);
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
        QuestionDetailActivity detail = openAs(ann);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals("删除问题", toolbar.getMenu().findItem(R.id.menu_del).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.menu_del, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> server.store.table("questions").isEmpty());
        waitFor(detail::isFinishing);
    }
}
