package com.callarix.keji.module.question;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.other.view.ReportActivity;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** An answer's row on the older detail screen: its head opens the answerer's older page (one's own page for one's own answer), its menu says what each item does. */
public class OlderAnswerRowTest extends OlderQuestionScreens {
    private JsonObject q, bob;

    @Before
    public void answered() {
        q = question(user("ann"), "哪里的豆汁正宗");
        bob = user("bob");
        answer(q, bob, "护国寺");
    }

    /** The answer's row on q's older detail screen, as user sees it. */
    private View rowAs(JsonObject user) {
        signIn(user);
        return oneAnswer(openDetail(q)).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void headOpensTheAnswerersPage() {
        rowAs(user("carl")).findViewById(R.id.iv_head).performClick();
        OtherUserDetailActivity page = follow(OtherUserDetailActivity.class);
        assertEquals(bob.get("code").getAsString(), page.getIntent().getStringExtra("code"));
        waitFor(() -> "bob".contentEquals(((TextView) page.findViewById(R.id.tv_username)).getText()));

        pastNavigationWindow();
        rowAs(bob).findViewById(R.id.iv_head).performClick();
        assertEquals(UserInfoActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void menuOfAnothersAnswerReportsIt() {
        rowAs(bob).performClick();
        assertEquals("[回复, 复制, 删除]", ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().toString());

        rowAs(user("carl")).performClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("[回复, 复制, 举报]", menu.getItems().toString());
        settle();
        menu.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent report = nextScreen();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("", report.getStringExtra("complaintObject"));
        assertEquals("", report.getStringExtra("complaintId"));
    }
}
