package com.callarix.keji.main;

import android.app.Application;
import android.content.Intent;

import com.callarix.keji.R;
import com.callarix.keji.account.view.FristActivity;
import com.callarix.keji.account.view.RegisterV3Activity;
import com.callarix.keji.testutil.Screens;
import com.callarix.keji.utils.config.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, intro on a first run, entry page after it, sign-up once the agreement is ticked. */
public class StartTest extends Screens {

    private static void launchSplash() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    @Test
    public void firstRunShowsTheIntroAndItsLastPageEntersTheEntryPage() {
        launchSplash();
        Intent intro = nextScreen();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());

        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4, false);
        settle();
        pastNavigationWindow();
        IntroFragment last = (IntroFragment) pager.getAdapter().instantiateItem(pager, 4);
        last.getView().findViewById(R.id.btn_enter).performClick();
        assertEquals(FristActivity.class.getName(), nextScreen().getComponent().getClassName());
        settle();
        // the intro is not shown again for this version
        assertEquals("5.1", Config.getConstantSp().getString("introVersion", ""));
    }

    @Test
    public void laterRunGoesToTheEntryPage() {
        Config.getConstantEditor().putString("introVersion", "5.1").commit();
        launchSplash();
        assertEquals(FristActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void entryPageGoesOnOnlyAfterTheAgreementIsTicked() {
        FristActivity activity = Robolectric.buildActivity(FristActivity.class).setup().get();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pastNavigationWindow();
        activity.findViewById(R.id.tv_login).performClick();
        settle();
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        activity.findViewById(R.id.tv_user_agreement).performClick();
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals(RegisterV3Activity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
