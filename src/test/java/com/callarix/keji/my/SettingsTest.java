package com.callarix.keji.my;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.callarix.keji.my.view.FeedBackActivity;
import com.callarix.keji.my.view.ModifyPswActivity;
import com.callarix.keji.my.view.SettingActivity;
import com.callarix.keji.my.view.UseOldPswModifyPswActivity;
import com.callarix.keji.utils.safety.MD5;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings: feedback, changing the password with the old one, logging out. */
public class SettingsTest extends MeScreens {

    @Test
    public void feedbackWrittenFromTheSettingsIsStored() {
        signIn(user("Alice"));
        SettingActivity settings = launch(SettingActivity.class);
        settings.findViewById(R.id.view_feedback).performClick();
        FeedBackActivity feedback = (FeedBackActivity) follow();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        ((Toolbar) feedback.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.item_submit, 0);
        waitFor(() -> feedback.isFinishing());
        assertEquals("希望增加夜间模式", server.store.table("feedback").get(0).get("content").getAsString());
    }

    static UseOldPswModifyPswActivity openOldPasswordPage() {
        ModifyPswActivity modify = launch(ModifyPswActivity.class);
        modify.findViewById(R.id.view_use_old_psw).performClick();
        return (UseOldPswModifyPswActivity) follow();
    }

    static void typePasswords(UseOldPswModifyPswActivity page, String old, String next) {
        ((EditText) page.findViewById(R.id.et_old_psw)).setText(old);
        ((EditText) page.findViewById(R.id.et_new_psw)).setText(next);
        ((EditText) page.findViewById(R.id.et_new_psw2)).setText(next);
        page.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightOldOne() {
        JsonObject alice = user("Alice");
        signIn(alice);
        UseOldPswModifyPswActivity page = openOldPasswordPage();
        typePasswords(page, "wrong1", "newsecret");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!page.isFinishing());
        assertEquals(MD5.getMessageDigest("secret".getBytes()), alice.get("password").getAsString());

        typePasswords(page, "secret", "newsecret");
        waitFor(() -> page.isFinishing());
        assertEquals(MD5.getMessageDigest("newsecret".getBytes()), alice.get("password").getAsString());
    }

    @Test
    public void loggingOutFromTheSettingsForgetsTheUserAndStartsAfresh() {
        signIn(user("Alice"));
        SettingActivity settings = launch(SettingActivity.class);
        settings.findViewById(R.id.btn_logout).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertTrue(settings.isFinishing());
        follow();
        assertEquals(null, com.callarix.keji.utils.config.Config.getLoginInfo());
    }
}
