package com.callarix.keji.account.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.callarix.keji.testutil.Screens;
import com.callarix.keji.utils.VerifyUtil;
import com.callarix.keji.widget.VirtualKeyboardView;

import org.junit.Before;

/** Helpers of the sign-in and sign-up tests: screens, their pages and the views on them. */
abstract class AccountScreens extends Screens {

    /** The SMS countdown is process-wide: a test starts with none running. */
    @Before
    public void stopVerifyCountdown() {
        VerifyUtil.onFinishTimer();
    }

    static Fragment page(ViewPager pager, int index) {
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    static void type(View root, String hint, String value) {
        findText(root, hint).setText(value);
    }

    static void click(View root, String text) {
        findText(root, text).performClick();
        settle();
    }

    /** Types digits on the number pad of a sign-up page. */
    static void keypad(Fragment page, String digits) {
        VirtualKeyboardView pad = page.getView().findViewById(com.callarix.keji.account.R.id.virtual_key_board);
        for (char c : digits.toCharArray()) click(pad, c == '\b' ? "删除" : String.valueOf(c));
    }
}
