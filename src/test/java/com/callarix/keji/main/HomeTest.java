package com.callarix.keji.main;

import android.support.v4.app.Fragment;
import android.view.View;

import com.callarix.keji.R;
import com.callarix.keji.question.QuestionScreens;
import com.callarix.keji.question.view.QuestionHomeFragment;
import com.callarix.keji.question.view.QuestionReleaseActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.NoScrollViewPager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home screen after sign-in: its tabs, the release menu, the daily sign-in and the privacy overlay. */
public class HomeTest extends QuestionScreens {

    private static void signedToday(JsonObject user) {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", id(user));
        rec.addProperty("day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        table("signs").add(rec);
    }

    @Test
    public void bottomTabsShowTheirPagesAndTheReleaseMenuOpensTheQuestionRelease() {
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        HomeActivity home = launch(HomeActivity.class, null);
        NoScrollViewPager pages = home.findViewById(R.id.vp_home);
        assertEquals(4, pages.getAdapter().getCount());
        assertTrue(((Fragment) pages.getAdapter().instantiateItem(pages, 0)) instanceof QuestionHomeFragment);

        home.findViewById(R.id.bottomStory).performClick();
        assertEquals(1, pages.getCurrentItem());
        home.findViewById(R.id.bottomChat).performClick();
        assertEquals(2, pages.getCurrentItem());
        home.findViewById(R.id.bottomMy).performClick();
        assertEquals(3, pages.getCurrentItem());
        home.findViewById(R.id.bottomQuestion).performClick();
        assertEquals(0, pages.getCurrentItem());

        home.findViewById(R.id.viewRelease).performClick();
        settle();
        View askButton = home.findViewById(R.id.view_question_release);
        assertTrue(askButton.isShown());
        // what the home screen opened by itself (the permission request) is not this job's
        pastNavigationWindow();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        askButton.performClick();
        assertEquals(QuestionReleaseActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void theDailySignInDialogSignsTheDayIn() {
        JsonObject alice = signIn(user("Alice"));
        launch(HomeActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_signin).performClick();
        waitFor(() -> !table("signs").isEmpty());
        assertEquals(id(alice), table("signs").get(0).get("userId").getAsString());
    }

    @Test
    public void thePrivacyOverlayShowsUntilItIsAccepted() {
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        Config.getEditor().putBoolean("read_privacy", false).apply();
        HomeActivity home = launch(HomeActivity.class, null);
        View accept = home.findViewById(R.id.btn_submit);
        assertNotNull("the overlay is shown", accept);
        assertTrue(accept.isShown());
        accept.performClick();
        waitFor(() -> alice.has("protocol"));
        settle();
        assertTrue(Config.isShowPrivacy());
        assertFalse(home.findViewById(R.id.btn_submit) != null && home.findViewById(R.id.btn_submit).isShown());
    }
}
