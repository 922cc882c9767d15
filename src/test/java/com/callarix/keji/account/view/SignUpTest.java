package com.callarix.keji.account.view;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.account.R;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.JsonUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.loading.LoadingDailog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;


import server.AccountPaths;
import server.SharedPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing up: phone, code and password, the registered page, invite codes, WeChat. */
public class SignUpTest extends AccountScreens {
    private static final String PHONE = "13900000002";

    private static RegistV2Activity openSignUp() {
        RegistV2Activity activity = launch(RegistV2Activity.class, null);
        // a new user is asked for an invite code first
        assertEquals(InviteCodeActivity.class.getName(), nextScreen().getComponent().getClassName());
        return activity;
    }

    private static void enterPhone(RegistV2Activity activity, String phone) {
        RegistV2_1Fragment first = (RegistV2_1Fragment) page(activity.mDatabind.userRegistPager, 0);
        first.mDataBind.etTelephone.setText(phone);
        click(first.getView(), "下一步");
    }

    @Test
    public void registerThroughAllStepsThenLogIn() {
        RegistV2Activity activity = openSignUp();
        enterPhone(activity, PHONE);
        waitFor(() -> activity.mDatabind.userRegistPager.getCurrentItem() == 1);
        waitFor(() -> AccountPaths.lastCode(PHONE) != null);
        settle();
        RegistV2_2Fragment second = (RegistV2_2Fragment) page(activity.mDatabind.userRegistPager, 1);
        second.mDataBind.etVerifyCode.setText(AccountPaths.lastCode(PHONE));
        second.mDataBind.tvPasw.setText("secret9");
        second.mDataBind.tvRegist.performClick();

        RegistSuccessActivity done = follow(RegistSuccessActivity.class);
        JsonObject user = AccountPaths.findUser(PHONE);
        assertEquals(user.get("code").getAsString(), done.mDataBind.tvCode.getText().toString());
        assertEquals(user.get("code").getAsString(), Config.getLoginInfo().getUserVo().getCode());

        Config.logout();
        LoginActivity login = launch(LoginActivity.class, null);
        LoginAcceptFragment page = (LoginAcceptFragment) page(login.mDataBind.loginPager, 0);
        page.mDataBind.etUsername.setText(user.get("code").getAsString());
        page.mDataBind.etPsw.setText("secret9");
        page.mDataBind.btLogin.performClick();
        waitFor(login::isFinishing);
        assertEquals(PHONE, Config.getLoginInfo().getUserVo().getTelephone());
    }

    @Test
    public void aPhoneAlreadyTakenIsRefused() {
        AccountPaths.createUser(PHONE, "secret1", "Alice");
        RegistV2Activity activity = openSignUp();
        enterPhone(activity, PHONE);
        waitFor(() -> "手机号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.mDatabind.userRegistPager.getCurrentItem());
        assertNull(AccountPaths.lastCode(PHONE));
    }

    @Test
    public void enterAnInviteCode() {
        String code = AccountPaths.createUser(PHONE, "secret1", "Alice").get("code").getAsString();
        RegistV2Activity signUp = launch(RegistV2Activity.class, null);
        InviteCodeActivity activity = follow(InviteCodeActivity.class);
        View root = activity.findViewById(R.id.view_root);
        type(root, "请输入邀请码", "99999");
        click(root, "提交");
        waitFor(() -> "请输入正确邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        type(root, "请输入邀请码", code);
        click(root, "提交");
        waitFor(activity::isFinishing);
        assertEquals(code, signUp.getViewModel().mInviteCode);
    }

    @Test
    public void weChatSignUpFindsNobodySignedIn() {
        RegisterV3Activity activity = launch(RegisterV3Activity.class, null);
        page(activity.vpRegister, 0).getView().findViewById(R.id.iv_to_wechat_login).performClick();
        settle();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(Config.getLoginInfo());
        assertEquals(0, activity.vpRegister.getCurrentItem());
    }

    @Test
    public void completeAMissingProfile() throws Exception {
        JsonObject user = AccountPaths.createUser(PHONE, "secret1", null);
        user.addProperty("headImage", "user/avatar/head.jpg");
        Config.saveLoginInfo(JsonUtil.fromJson(AccountPaths.loginAnswer(user).toString(), LoginModel.class));
        SupplementActivity activity = launch(SupplementActivity.class, null);
        Supplement1Fragment first = (Supplement1Fragment) page(activity.mDataBind.vpContent, 0);
        click(first.getView(), "下一步");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        type(first.getView(), "请输入昵称", "Bob");
        Thread.sleep(1000);
        click(first.getView(), "下一步");
        waitFor(() -> activity.mDataBind.vpContent.getCurrentItem() == 1);
        settle();

        View second = page(activity.mDataBind.vpContent, 1).getView();
        click(second, "出生日期");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        click(second, "女");
        click(second, "完成");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(activity::isFinishing);
        assertEquals("Bob", AccountPaths.findUser(PHONE).get("username").getAsString());
        assertFalse(AccountPaths.findUser(PHONE).get("sex").getAsBoolean());
        assertEquals("Bob", Config.getLoginInfo().getUserVo().getUsername());
    }

    @Test
    public void aNicknameTakenMeanwhileLeavesTheProfileOpen() throws Exception {
        JsonObject user = AccountPaths.createUser(PHONE, "secret1", null);
        user.addProperty("headImage", "user/avatar/head.jpg");
        Config.saveLoginInfo(JsonUtil.fromJson(AccountPaths.loginAnswer(user).toString(), LoginModel.class));
        SupplementActivity activity = launch(SupplementActivity.class, null);
        Supplement1Fragment first = (Supplement1Fragment) page(activity.mDataBind.vpContent, 0);
        type(first.getView(), "请输入昵称", "Bob");
        Thread.sleep(1000);
        click(first.getView(), "下一步");
        waitFor(() -> activity.mDataBind.vpContent.getCurrentItem() == 1);
        settle();

        // another user takes the name while this one is on the second page
        AccountPaths.createUser("13900000003", "secret1", "Bob");
        View second = page(activity.mDataBind.vpContent, 1).getView();
        click(second, "女");
        // no birthday picked yet
        assertFalse(second.findViewById(R.id.tv_submit).isEnabled());
        click(second, "出生日期");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        click(second, "完成");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "该昵称已被注册，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDailog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signUpOnTheSignUpPagerThroughAllSteps() throws Exception {
        String phone = "13700000003";
        RegisterV3Activity activity = launch(RegisterV3Activity.class, null);
        RegistV3_1Fragment phonePage = (RegistV3_1Fragment) page(activity.vpRegister, 0);
        phonePage.etPhone.setText(phone);
        phonePage.ivNext.performClick();
        waitFor(() -> AccountPaths.lastCode(phone) != null);
        settle();
        RegistV3_2Fragment codePage = (RegistV3_2Fragment) page(activity.vpRegister, 1);
        keypad(codePage, AccountPaths.lastCode(phone));
        codePage.ivNext.performClick();
        waitFor(() -> activity.vpRegister.getCurrentItem() == 3);
        settle();

        RegistV3_3Fragment name = (RegistV3_3Fragment) page(activity.vpRegister, 3);
        name.etNickname.setText("Carol");
        pastNavigationWindow();
        name.ivNext.performClick();
        waitFor(() -> activity.vpRegister.getCurrentItem() == 4);
        settle();
        RegistV3_4Fragment birthday = (RegistV3_4Fragment) page(activity.vpRegister, 4);
        birthday.viewBirthday.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        pastNavigationWindow();
        birthday.ivNext.performClick();
        settle();
        RegistV3_5Fragment avatar = (RegistV3_5Fragment) page(activity.vpRegister, 5);
        avatar.viewUserHeadImg.performClick();
        File photo = File.createTempFile("head", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia(photo.getPath(), 0, 1, "image/jpeg");
        media.setCompressPath(photo.getPath());
        shadowOf(activity).receiveResult(nextScreen(), Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        pastNavigationWindow();
        avatar.ivNext.performClick();
        settle();
        RegistV3_6Fragment sex = (RegistV3_6Fragment) page(activity.vpRegister, 6);
        sex.ivNext.performClick();
        assertEquals("请选择您的性别", ShadowToast.getTextOfLatestToast());
        sex.tvFemale.performClick();
        pastNavigationWindow();
        sex.ivNext.performClick();
        settle();
        assertEquals(7, activity.vpRegister.getCurrentItem());
        page(activity.vpRegister, 7).getView().findViewById(R.id.iv_next).performClick();

        RegistSuccessActivity done = follow(RegistSuccessActivity.class);
        JsonObject user = AccountPaths.findUser(phone);
        assertEquals(user.get("code").getAsString(), done.mDataBind.tvCode.getText().toString());
        assertEquals("Carol", user.get("username").getAsString());
        assertFalse(user.get("sex").getAsBoolean());
        assertEquals("[1,2]", user.get("activeGenes").toString());
        // the avatar went to the object store; the profile keeps its address there
        assertEquals(3, SharedPaths.objects(server).get(user.get("headImage").getAsString().replace(server.url() + "oss/", "")).length);
        assertTrue(Config.getLoginInfo().getUserVo().isGenetic());
    }
}
