package com.callarix.keji.account.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.VerifyUtil;
import com.callarix.keji.widget.VirtualKeyboardView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the sign-in and sign-up tests: screens, their pages and the views on them. */
abstract class AccountScreens extends AppTest {

    /** The SMS countdown is process-wide: a test starts with none running. */
    @Before
    public void stopVerifyCountdown() {
        VerifyUtil.onFinishTimer();
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the app starts, which must be of class cls; it is launched. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent next = nextScreen();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    static Intent nextScreen() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static Fragment page(ViewPager pager, int index) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** The visible text view under root whose text or hint is text. */
    static TextView find(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView) {
            TextView tv = (TextView) root;
            if (text.equals(String.valueOf(tv.getText())) || text.equals(String.valueOf(tv.getHint()))) return tv;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void type(View root, String hint, String value) {
        find(root, hint).setText(value);
    }

    static void click(View root, String text) {
        find(root, text).performClick();
        settle();
    }

    /** Types digits on the number pad of a sign-up page. */
    static void keypad(Fragment page, String digits) {
        VirtualKeyboardView pad = page.getView().findViewById(com.callarix.keji.account.R.id.virtual_key_board);
        for (char c : digits.toCharArray()) click(pad, c == '\b' ? "删除" : String.valueOf(c));
    }
}
