package com.callarix.keji.my;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.callarix.keji.account.view.FristActivity;
import com.callarix.keji.my.view.AccountSecurityActivity;
import com.callarix.keji.my.view.CancelAccountActivity;
import com.callarix.keji.my.view.ModifyPswActivity;
import com.callarix.keji.my.view.ModifyTelephoneActivity;
import com.callarix.keji.my.view.UseSmsModifyPswActivity;
import com.callarix.keji.my.weight.VerificationView;
import com.callarix.keji.utils.safety.MD5;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account security: a new password by SMS code, a new telephone, cancelling the account. */
public class AccountTest extends MeScreens {

    static String phone(JsonObject user) {
        return user.get("telephone").getAsString();
    }

    /** The code the SMS stand-in sent to the phone, once it has. */
    static String sms(String phone) {
        waitFor(() -> server.store.value("sms:" + phone) != null);
        return server.store.value("sms:" + phone);
    }

    static AccountSecurityActivity security(JsonObject user) {
        signIn(user);
        return launch(AccountSecurityActivity.class);
    }

    @Test
    public void aNewPasswordIsSetWithTheSmsCode() {
        JsonObject alice = user("Alice");
        security(alice).findViewById(R.id.view_modify_pasw).performClick();
        ModifyPswActivity modify = (ModifyPswActivity) follow();
        modify.findViewById(R.id.view_use_sms).performClick();
        UseSmsModifyPswActivity page = (UseSmsModifyPswActivity) follow();
        page.findViewById(R.id.tv_verification).performClick();
        String code = sms(phone(alice));
        ((EditText) page.findViewById(R.id.et_verification)).setText("0000".equals(code) ? "1111" : "0000");
        ((EditText) page.findViewById(R.id.et_new_psw)).setText("newsecret");
        ((EditText) page.findViewById(R.id.et_new_psw2)).setText("newsecret");
        page.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MD5.getMessageDigest("secret".getBytes()), alice.get("password").getAsString());

        ((EditText) page.findViewById(R.id.et_verification)).setText(code);
        page.findViewById(R.id.tv_submit).performClick();
        waitFor(page::isFinishing);
        assertEquals(MD5.getMessageDigest("newsecret".getBytes()), alice.get("password").getAsString());
    }

    @Test
    public void theTelephoneIsChangedWithACodeSentToTheNewOne() {
        JsonObject alice = user("Alice");
        security(alice).findViewById(R.id.view_modify_telephone).performClick();
        ModifyTelephoneActivity page = (ModifyTelephoneActivity) follow();
        assertTrue(texts(page).contains(phone(alice)));
        ((EditText) page.findViewById(R.id.et_new_telephone)).setText("13911112222");
        page.findViewById(R.id.tv_vertical).performClick();
        ((EditText) page.findViewById(R.id.et_verify)).setText(sms("13911112222"));
        page.findViewById(R.id.tv_submit).performClick();
        waitFor(page::isFinishing);
        assertEquals("13911112222", phone(alice));
    }

    @Test
    public void theAccountIsCancelledAfterTheAgreementAndTheCode() {
        JsonObject alice = user("Alice");
        String telephone = phone(alice);
        security(alice).findViewById(R.id.view_cancel_account).performClick();
        CancelAccountActivity cancel = (CancelAccountActivity) follow();
        cancel.findViewById(R.id.tv_next).performClick();
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        cancel.findViewById(R.id.view_agreement).performClick();
        cancel.findViewById(R.id.tv_next).performClick();
        settle();
        cancel.findViewById(R.id.btn_verifyCode).performClick();
        String code = sms(telephone);
        VerificationView verification = cancel.findViewById(R.id.view_verification);
        android.view.inputmethod.InputConnection keys = verification.onCreateInputConnection(new EditorInfo());
        for (char digit : code.toCharArray()) keys.commitText(String.valueOf(digit), 1);
        pastNavigationWindow();
        cancel.findViewById(R.id.tv_cancel_account).performClick();
        waitFor(() -> alice.has("cancelled"));
        waitFor(() -> {
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(FristActivity.class.getName());
        });
        assertFalse(telephone.equals(phone(alice)));
    }

    @Test
    public void theCodeButtonLooksDisabledWhileItCountsDown() {
        security(user("Alice")).findViewById(R.id.view_cancel_account).performClick();
        CancelAccountActivity cancel = (CancelAccountActivity) follow();
        cancel.findViewById(R.id.view_agreement).performClick();
        cancel.findViewById(R.id.tv_next).performClick();
        settle();
        View button = cancel.findViewById(R.id.btn_verifyCode);
        button.performClick();
        settle();
        assertFalse(button.isEnabled());
        assertEquals(cancel.getColor(R.color.alle), ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor());
    }
}
