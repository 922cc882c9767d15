package com.callarix.keji.account.view;

import android.content.Intent;
import android.view.View;

import com.callarix.keji.account.R;
import com.callarix.keji.account.adapter.RegistAdapter;
import com.callarix.keji.model.AreaCodeModel;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.config.Config;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in: password, SMS code, a forgotten password, the area code. */
public class SignInTest extends AccountScreens {
    private static final String PHONE = "13800000001";

    private static LoginActivity passwordLogin(String account, String password) {
        ShadowToast.reset();
        LoginActivity activity = launch(LoginActivity.class, null);
        LoginAcceptFragment page = (LoginAcceptFragment) page(activity.mDataBind.loginPager, 0);
        page.mDataBind.etUsername.setText(account);
        page.mDataBind.etPsw.setText(password);
        page.mDataBind.btLogin.performClick();
        waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void logInWithPhoneAndPassword() {
        JsonObject user = AccountPaths.createUser(PHONE, "secret1", "Alice");
        assertTrue(passwordLogin(PHONE, "secret1").isFinishing());
        assertEquals(user.get("code").getAsString(), Config.getLoginInfo().getUserVo().getCode());
        assertEquals("Alice", Config.getLoginInfo().getUserVo().getUsername());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        AccountPaths.createUser(PHONE, "secret1", "Alice");
        assertFalse(passwordLogin(PHONE, "secret2").isFinishing());
        assertEquals("账号密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(Config.getLoginInfo());
    }

    @Test
    public void logInWithAnSmsCodeOnTheSignUpPager() {
        JsonObject user = AccountPaths.createUser(PHONE, "secret1", "Alice");
        RegisterV3Activity activity = launch(RegisterV3Activity.class, null);
        RegistV3_1Fragment phonePage = (RegistV3_1Fragment) page(activity.vpRegister, 0);
        phonePage.etPhone.setText(PHONE);
        phonePage.ivNext.performClick();
        settle();
        assertEquals(1, activity.vpRegister.getCurrentItem());
        waitFor(() -> AccountPaths.lastCode(PHONE) != null);

        RegistV3_2Fragment codePage = (RegistV3_2Fragment) page(activity.vpRegister, 1);
        keypad(codePage, "0000");
        codePage.ivNext.performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull("a wrong code signs nobody in", Config.getLoginInfo());

        keypad(codePage, "\b\b\b\b");
        keypad(codePage, AccountPaths.lastCode(PHONE));
        codePage.ivNext.performClick();
        waitFor(activity::isFinishing);
        assertEquals(user.get("code").getAsString(), Config.getLoginInfo().getUserVo().getCode());
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() {
        AccountPaths.createUser(PHONE, "secret1", "Alice");
        LoginActivity login = launch(LoginActivity.class, null);
        page(login.mDataBind.loginPager, 0).getView().findViewById(R.id.tv_forget).performClick();
        ForgetPswActivity forget = follow(ForgetPswActivity.class);
        ForgetPsw1Fragment first = (ForgetPsw1Fragment) page(forget.mDataBind.vpContent, 0);
        first.mDataBind.etTelephone.setText(PHONE);
        first.mDataBind.tvVerify.performClick();
        waitFor(() -> AccountPaths.lastCode(PHONE) != null);
        first.mDataBind.etVerify.setText(AccountPaths.lastCode(PHONE));
        first.mDataBind.btLogin.performClick();
        waitFor(() -> forget.mDataBind.vpContent.getCurrentItem() == 1);
        settle();

        ForgetPsw2Fragment second = (ForgetPsw2Fragment) page(forget.mDataBind.vpContent, 1);
        second.mDataBind.etNewPsw.setText("newpass1");
        assertTrue(second.mDataBind.btSubmit.isEnabled());
        second.mDataBind.btSubmit.performClick();
        waitFor(() -> AccountPaths.findUser(PHONE).get("password").getAsString().equals(md5("newpass1")));

        Config.logout();
        pastNavigationWindow();
        assertFalse(passwordLogin(PHONE, "secret1").isFinishing());
        pastNavigationWindow();
        assertTrue(passwordLogin(PHONE, "newpass1").isFinishing());
    }

    @Test
    public void chooseAnAreaCode() {
        RegisterV3Activity activity = launch(RegisterV3Activity.class, null);
        RegistV3_1Fragment phonePage = (RegistV3_1Fragment) page(activity.vpRegister, 0);
        phonePage.tvRegion.performClick();
        Intent request = nextScreen();
        AreaCodeActivity areas = launch(AreaCodeActivity.class, request);
        waitFor(() -> areas.mDataBind.rvAreaCode.getAdapter().getItemCount() > 0);
        settle();
        ((View) findText(areas.mDataBind.rvAreaCode, "中国香港").getParent()).performClick();
        assertTrue(areas.isFinishing());
        assertEquals(AreaCodeActivity.RESULT_SELECT_AREA, shadowOf(areas).getResultCode());
        Intent result = shadowOf(areas).getResultIntent();
        assertEquals("+852", JsonUtil.fromJson(result.getStringExtra("select_area"), AreaCodeModel.class).getPhone_code());

        shadowOf(activity).receiveResult(request, shadowOf(areas).getResultCode(), result);
        assertEquals("+852", phonePage.tvRegion.getText().toString());
        // outside China the number is not held to 11 digits
        phonePage.etPhone.setText("51234567");
        phonePage.ivNext.performClick();
        settle();
        assertEquals(1, activity.vpRegister.getCurrentItem());
        assertEquals("852", activity.getRegion());
    }

    @Test
    public void logInWithWlCodeAndPasswordOnTheSignUpPager() {
        JsonObject user = AccountPaths.createUser(PHONE, "secret1", "Alice");
        RegisterV3Activity activity = launch(RegisterV3Activity.class, null);
        RegistV3_1Fragment first = (RegistV3_1Fragment) page(activity.vpRegister, 0);
        first.ivToWlLogin.performClick();
        settle();
        assertFalse(first.getLoginType());
        first.etWlCode.setText(user.get("code").getAsString());
        first.ivNext.performClick();
        settle();
        assertEquals(2, activity.vpRegister.getCurrentItem());
        PasswordFragment password = (PasswordFragment) page(activity.vpRegister, 2);
        assertEquals("您的问聊号 " + user.get("code").getAsString(), password.tvWLCode.getText().toString());
        password.etPassword.setText("secret1");
        password.ivNext.performClick();
        waitFor(activity::isFinishing);
        assertEquals("Alice", Config.getLoginInfo().getUserVo().getUsername());
    }

    static String md5(String s) {
        return com.callarix.keji.utils.safety.MD5.getMessageDigest(s);
    }
}
