package com.callarix.keji.question;

import android.view.View;

import com.callarix.keji.question.view.QuestionDetailActivity;
import com.callarix.keji.question.view.VoteItemDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Voting on a question's vote, and who chose an option. */
public class VoteTest extends QuestionScreens {

    @Test
    public void aVoteIsCastAndTheAskerSeesWhoChoseTheOption() {
        JsonObject bob = user("Bob");
        JsonObject q = question(bob, "去哪座山看日出？");
        option(q, "泰山");
        JsonObject huangshan = option(q, "黄山");
        JsonObject alice = signIn(user("Alice"));
        QuestionDetailActivity detail = open(q);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "2.黄山") != null);
        clickText(detail.getWindow().getDecorView(), "2.黄山");
        confirm();
        waitFor(() -> huangshan.getAsJsonArray("voters").size() == 1);
        assertEquals(id(alice), huangshan.getAsJsonArray("voters").get(0).getAsString());
        // the result shows instead of the choices
        waitFor(() -> findText(detail.getWindow().getDecorView(), "1 票数") != null);

        // the asker votes too, then sees who chose each option
        signIn(bob);
        pastNavigationWindow();
        QuestionDetailActivity mine = open(q);
        waitFor(() -> findText(mine.getWindow().getDecorView(), "1.泰山") != null);
        clickText(mine.getWindow().getDecorView(), "1.泰山");
        confirm();
        waitFor(() -> findText(mine.getWindow().getDecorView(), "1 票数") != null && findText(mine.getWindow().getDecorView(), "2.黄山") != null);
        View row = findText(mine.getWindow().getDecorView(), "2.黄山");
        while (row.getId() != R.id.view_vote_care) row = (View) row.getParent();
        row.performClick();
        VoteItemDetailActivity voters = follow(VoteItemDetailActivity.class);
        waitFor(() -> findText(voters.getWindow().getDecorView(), "Alice") != null);
    }
}
