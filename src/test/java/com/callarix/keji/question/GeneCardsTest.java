package com.callarix.keji.question;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.callarix.keji.gene.view.QuestionRecommendActivity;
import com.callarix.keji.main.HomeActivity;
import com.callarix.keji.question.view.QuestionDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The gene tab's cards: the questions one is invited to answer; one answered from its card leaves the stack. */
public class GeneCardsTest extends QuestionScreens {

    @Test
    public void aCardAnsweredFromTheGeneTabLeavesTheStack() {
        JsonObject invite = aliceIsInvitedToAnswer();
        HomeActivity home = launch(HomeActivity.class, null);
        ViewPager tabs = home.findViewById(R.id.vp_question);
        // the gene tab asks for its cards when it is shown, once it has set itself up (a second after it is made)
        pastNavigationWindow();
        settle();
        // (it sets itself up on a thread of its own)
        waitFor(() -> geneTabReady(home.getSupportFragmentManager()));
        tabs.setCurrentItem(2);
        settle();
        waitFor(() -> findText(tabs.findViewById(R.id.rv_card), "哪里露营？") != null);
        pastNavigationWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tabs.findViewById(R.id.view_card_to_answer).performClick();
        answerOnTheDetail(null);
        waitFor(() -> invite.get("refused").getAsBoolean());
    }

    /** The invitations screen (opened from a notice): a card answered from it leaves the stack once one is back. */
    @Test
    public void aCardAnsweredFromTheInvitationsLeavesTheStack() {
        JsonObject invite = aliceIsInvitedToAnswer();
        ActivityController<QuestionRecommendActivity> invites = Robolectric.buildActivity(QuestionRecommendActivity.class).setup();
        RecyclerView cards = invites.get().findViewById(R.id.rv_card);
        waitFor(() -> findText(cards, "哪里露营？") != null);
        settle();
        pastNavigationWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // a tap on the top card
        View card = cards.getChildAt(cards.getChildCount() - 1);
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        answerOnTheDetail(invites);
        invites.restart().resume();
        waitFor(() -> invite.get("refused").getAsBoolean());
    }

    /** Bob asks, and Alice (signed in, signed today) is invited to answer: the invitation, as the server keeps it. */
    private static JsonObject aliceIsInvitedToAnswer() {
        JsonObject asked = question(user("Bob"), "哪里露营？");
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        JsonObject invite = new JsonObject();
        invite.addProperty("questionId", asked.get("questionId").getAsString());
        invite.addProperty("userId", id(alice));
        invite.addProperty("refused", false);
        table("invites").add(invite);
        return invite;
    }

    /** The next screen must be the question's detail; one answers there and leaves it once the answer is back (behind stops first). */
    private static void answerOnTheDetail(ActivityController<?> behind) {
        Intent next = nextScreen();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        if (behind != null) behind.pause().stop();
        ActivityController<QuestionDetailActivity> detail = Robolectric.buildActivity(QuestionDetailActivity.class, next).setup();
        // the detail shows the card's question at once and asks for it afresh: one answers once it has it
        settle();
        waitFor(() -> detail.get().findViewById(R.id.et_comment) != null && noRequestsInFlight());
        settle();
        ((EditText) detail.get().findViewById(R.id.et_comment)).setText("怀柔的河边");
        detail.get().findViewById(R.id.tv_submit).performClick();
        // the detail marks its question answered when the app gets the answer back, not when the server stores it
        waitFor(() -> findText(detail.get().getWindow().getDecorView(), "全部回答 1") != null);
        settle();
        detail.pause().stop().destroy();
    }

    private static boolean geneTabReady(android.support.v4.app.FragmentManager fm) {
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            if (f instanceof com.callarix.keji.gene.view.GeneV2Fragment) {
                return org.robolectric.util.ReflectionHelpers.<Boolean>getField(f, "isInit");
            }
            if (geneTabReady(f.getChildFragmentManager())) return true;
        }
        return false;
    }
}
