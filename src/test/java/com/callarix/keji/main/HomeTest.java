package com.callarix.keji.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.question.QuestionScreens;
import com.callarix.keji.question.view.QuestionHomeFragment;
import com.callarix.keji.question.view.QuestionReleaseActivity;
import com.callarix.keji.story.view.StoryReleaseActivity;
import com.callarix.keji.utils.rongcloud.RongIMUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.dialog.SignInDialog;
import com.callarix.keji.widget.NoScrollViewPager;
import com.google.gson.JsonObject;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home screen after sign-in: its tabs, the release menu, the daily sign-in and the privacy overlay. */
public class HomeTest extends QuestionScreens {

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

        // the same menu opens the story release
        pastNavigationWindow();
        home.findViewById(R.id.viewRelease).performClick();
        settle();
        home.findViewById(R.id.view_story_release).performClick();
        assertEquals(StoryReleaseActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void theChatTabCountsTheMessagesNotYetRead() {
        JsonObject alice = user("Alice");
        // Bob writes twice to Alice from his phone
        signIn(user("Bob"));
        RongIMUtil.connect(Config.getLoginInfo().getUserVo().getRcToken());
        settle();
        for (String text : new String[]{"在吗", "明天见"}) {
            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, id(alice), TextMessage.obtain(text), null, null, null);
        }
        signIn(alice);
        signedToday(alice);
        HomeActivity home = launch(HomeActivity.class, null);
        TextView count = home.findViewById(R.id.bottomChat).findViewById(R.id.tv_home_tag);
        waitFor(() -> count.isShown() && "2".contentEquals(count.getText()));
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
    public void theSignInRecordAnsweredAfterTheHomeScreenIsLeftOpensNoDialog() {
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        HomeActivity home = launch(HomeActivity.class, null);
        home.findViewById(R.id.bottomMy).performClick();
        settle();
        ReflectionHelpers.setStaticField(SignInDialog.class, "mLastShowTime", 0L);   // its 2 s guard spans tests
        home.findViewById(R.id.iv_sign).performClick();
        home.finish();
        waitFor(() -> noRequestsInFlight());
        long answered = System.currentTimeMillis() + 2000;   // the answer reaches the main thread
        waitFor(() -> System.currentTimeMillis() > answered);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignInDialog && ShadowDialog.getLatestDialog().isShowing());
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
