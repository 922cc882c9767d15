package com.callarix.keji.my;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.account.model.WechatRegisterV3ParamModel;
import com.callarix.keji.account.view.WechatRegist_1Fragment;
import com.callarix.keji.account.view.WechatRegist_2Fragment;
import com.callarix.keji.account.view.WechatRegisteredActivity;
import com.callarix.keji.other.view.BanUserInfoActivity;
import com.callarix.keji.utils.DeviceUtil;
import com.callarix.keji.other.view.UserInfoV2Activity;
import com.callarix.keji.view.DeviceIdComplainActivity;
import com.callarix.keji.view.OutLineDialogActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bans: a banned user's page shows the ban, a banned account is sent offline, a device with too many accounts appeals. */
public class BanTest extends MeScreens {

    @Test
    public void aBannedUsersPageShowsTheBanInstead() {
        JsonObject bob = user("Bob");
        bob.addProperty("banned", true);
        signIn(user("Alice"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoV2Activity.class);
        intent.putExtra("user_id", id(bob));
        UserInfoV2Activity page = launch(UserInfoV2Activity.class, intent);
        BanUserInfoActivity ban = (BanUserInfoActivity) follow();
        assertTrue(page.isFinishing());
        assertTrue(texts(ban).contains("问聊号:" + bob.get("code").getAsString()));
    }

    @Test
    public void aBannedAccountIsSentOfflineAndCanAppealInTheChat() {
        JsonObject alice = user("Alice"), bob = user("Bob");
        signIn(alice);
        alice.addProperty("banned", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoV2Activity.class);
        intent.putExtra("user_id", id(bob));
        launch(UserInfoV2Activity.class, intent);
        OutLineDialogActivity offline = (OutLineDialogActivity) follow();
        assertTrue(texts(offline).contains("你的账号发现违规操作已封禁，请前往申诉"));
        pastNavigationWindow();
        offline.findViewById(R.id.btn_complain).performClick();
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(alice.get("code").getAsString(), chat[0].getStringExtra("code"));
    }

    @Test
    public void aDeviceWithTooManyAccountsAppealsFromTheWeChatSignUp() {
        for (int i = 0; i < AccountPaths.DEVICE_ACCOUNTS; i++) user("U" + i).addProperty("device", DeviceUtil.devId());
        WechatRegisterV3ParamModel model = new WechatRegisterV3ParamModel();
        model.setUnionId("wx-union-1");
        // as the WeChat sign-in opens it for a WeChat account the server does not know (RegisterV3Activity)
        ARouter.getInstance().build("/account/WechatRegisteredActivity").withInt("bind_type", 0).withObject("model", model).navigation();
        WechatRegisteredActivity signUp = (WechatRegisteredActivity) follow();
        ((EditText) page(signUp, WechatRegist_1Fragment.class).findViewById(R.id.et_phone)).setText("13800000009");
        page(signUp, WechatRegist_1Fragment.class).findViewById(R.id.iv_next).performClick();
        waitFor(() -> AccountPaths.lastCode("13800000009") != null);
        settle();
        View codePage = page(signUp, WechatRegist_2Fragment.class);
        PayTest.type(PayTest.keyboardIn(codePage), AccountPaths.lastCode("13800000009"));
        pastNavigationWindow();
        codePage.findViewById(R.id.iv_next).performClick();

        DeviceIdComplainActivity appeal = (DeviceIdComplainActivity) follow();
        assertNull(AccountPaths.findUser("13800000009"));
        ((EditText) appeal.findViewById(R.id.et_register_phoen)).setText("13800000009");
        ((EditText) appeal.findViewById(R.id.et_complain_msg)).setText("一家人共用这台手机");
        ((EditText) appeal.findViewById(R.id.et_relation_phone)).setText("13700000002");
        ((com.callarix.keji.widget.Topbar) appeal.findViewById(R.id.topbar)).getRightTextView().performClick();
        waitFor(() -> !server.store.table("device_appeals").isEmpty());
        assertEquals(DeviceUtil.devId(), server.store.table("device_appeals").get(0).get("parameter").getAsString());
    }

    static View page(WechatRegisteredActivity activity, Class<?> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (page.isInstance(f)) return f.getView();
        throw new AssertionError(page + " not shown");
    }
}
