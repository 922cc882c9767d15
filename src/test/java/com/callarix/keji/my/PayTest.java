package com.callarix.keji.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.my.view.SettingPayPswActivity;
import com.callarix.keji.other.view.PaySuccessActivity;
import com.callarix.keji.other.view.ScanQrcodeActivity;
import com.callarix.keji.other.view.ShowPayDetailActivity;
import com.callarix.keji.utils.safety.MD5;
import com.callarix.keji.widget.VirtualKeyboardView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.QrCodeScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay password: set when a scanned code is to be paid, then used to pay a merchant whose code is scanned. */
public class PayTest extends MeScreens {

    /** Presses the digits on the app's own keyboard. */
    static void type(VirtualKeyboardView keyboard, String digits) {
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keyboard.getGridView().getAdapter().getView(position, null, keyboard.getGridView()).performClick();
        }
        settle();
    }

    static VirtualKeyboardView keyboardIn(View view) {
        if (view instanceof VirtualKeyboardView) return (VirtualKeyboardView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VirtualKeyboardView k = keyboardIn(((ViewGroup) view).getChildAt(i));
                if (k != null) return k;
            }
        }
        return null;
    }

    /** A trade of 10 coins to shop whose code carries secret, as the server keeps it. */
    static void trade(JsonObject shop, String num, String secret) {
        JsonObject trade = new JsonObject();
        trade.addProperty("tradeNum", num);
        trade.addProperty("secret", secret);
        trade.addProperty("userId", id(shop));
        trade.addProperty("anCoin", 10);
        table("trades").add(trade);
    }

    @Test
    public void payingAScannedCodeAsksForAPayPasswordWhichIsTypedTwice() {
        JsonObject shop = user("Shop"), alice = user("Alice");
        trade(shop, "T20191002", "beef");
        signIn(alice);
        // the me tab's scan-to-pay opens the scanner; without a pay password the server refuses the code
        launch(ScanQrcodeActivity.class);
        QrCodeScanner.scan("http://www.qrhost.example/p/beef");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        SettingPayPswActivity set = (SettingPayPswActivity) follow();
        VirtualKeyboardView keyboard = set.findViewById(R.id.virtual_key_board);
        type(keyboard, "123456");
        type(keyboard, "654321");
        assertEquals("两次输入密码不同", ShadowToast.getTextOfLatestToast());
        type(keyboard, "123456");
        type(keyboard, "123456");
        // the screen says so once the server's answer is back (a later test must not get this toast)
        waitFor(() -> "设置密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MD5.getMessageDigest("123456"), alice.get("payCode").getAsString());
    }

    @Test
    public void aScannedMerchantCodeIsPaidWithThePayPasswordAndTheResultShown() {
        JsonObject shop = user("Shop"), alice = user("Alice");
        alice.addProperty("anCoin", 100);
        alice.addProperty("payCode", MD5.getMessageDigest("123456"));
        trade(shop, "T20191001", "c0ffee");
        signIn(alice);
        launch(ScanQrcodeActivity.class);
        QrCodeScanner.scan("http://www.qrhost.example/p/c0ffee");
        ShowPayDetailActivity detail = (ShowPayDetailActivity) follow();
        assertTrue(texts(detail).contains("Shop"));

        detail.findViewById(R.id.btn_pay).performClick();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        type(keyboardIn(pay.getContentView()), "111111");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, alice.get("anCoin").getAsInt());

        pastNavigationWindow();
        detail.findViewById(R.id.btn_pay).performClick();
        type(keyboardIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), "123456");
        PaySuccessActivity result = (PaySuccessActivity) follow();
        assertTrue(texts(result).contains("Shop"));
        assertEquals(90, alice.get("anCoin").getAsInt());
        assertEquals(10, shop.get("anCoin").getAsInt());
    }

    @Test
    public void aWithdrawalMustBeBetweenTenAndTheBalanceAtMostAThousand() {
        signIn(user("Alice"));
        // the debug screen (/test/TestActivity) is the only one that opens the withdrawal
        launch(com.callarix.keji.test.TestActivity.class).findViewById(com.callarix.keji.R.id.btn_ti_xian_500).performClick();
        com.callarix.keji.my.view.TiXianActivity withdraw = (com.callarix.keji.my.view.TiXianActivity) follow();
        assertTrue(texts(withdraw).contains("当前余额¥500.5，"));
        android.widget.EditText money = withdraw.findViewById(R.id.et_money);
        money.setText("5");
        assertTrue(texts(withdraw).contains("平台提现最小金额不少于10元"));
        assertTrue(!withdraw.findViewById(R.id.tv_submit).isEnabled());
        money.setText("600");
        assertTrue(texts(withdraw).contains("输入金额超过当前帐户余额"));
        assertTrue(!withdraw.findViewById(R.id.tv_submit).isEnabled());
        money.setText("");
        withdraw.findViewById(R.id.tv_all_money).performClick();
        assertEquals("500", money.getText().toString());
        assertTrue(withdraw.findViewById(R.id.tv_submit).isEnabled());
    }

    /** The pay password page that a row of the me tab's pay management opens, for user whose pay password is 123456. */
    static SettingPayPswActivity payPasswordPage(JsonObject user, int row) {
        user.addProperty("payCode", MD5.getMessageDigest("123456"));
        OwnPageTest.meTab(user).findViewById(R.id.view_pay_manager).performClick();
        follow().findViewById(row).performClick();
        return (SettingPayPswActivity) follow();
    }

    /** Once the page asks for the new password, types 654321 twice; the server keeps it as user's. */
    static void newPassword(SettingPayPswActivity page, JsonObject user) {
        waitFor(() -> "设置新6位支付密码".contentEquals(((android.widget.TextView) page.findViewById(R.id.tv_title)).getText()));
        type(page.findViewById(R.id.virtual_key_board), "654321");
        type(page.findViewById(R.id.virtual_key_board), "654321");
        waitFor(() -> user.get("payCode").getAsString().equals(MD5.getMessageDigest("654321")));
    }

    @Test
    public void thePayPasswordIsChangedFromTheMeTabWithTheOldOne() {
        JsonObject alice = user("Alice");
        SettingPayPswActivity page = payPasswordPage(alice, R.id.tv_forget_pasw);
        type(page.findViewById(R.id.virtual_key_board), "123456");
        newPassword(page, alice);
    }

    @Test
    public void backingOutOfTheMismatchDialogStillLetsTheNewPasswordBeTyped() {
        JsonObject alice = user("Alice");
        SettingPayPswActivity page = payPasswordPage(alice, R.id.tv_forget_pasw);
        type(page.findViewById(R.id.virtual_key_board), "123456");
        waitFor(() -> "设置新6位支付密码".contentEquals(((android.widget.TextView) page.findViewById(R.id.tv_title)).getText()));
        type(page.findViewById(R.id.virtual_key_board), "111111");
        type(page.findViewById(R.id.virtual_key_board), "222222");
        MaterialDialog mismatch = (MaterialDialog) ShadowDialog.getLatestDialog();
        mismatch.onBackPressed();
        assertTrue(mismatch.isShowing());
        mismatch.getActionButton(DialogAction.NEGATIVE).performClick();
        newPassword(page, alice);
    }

    @Test
    public void aForgottenPayPasswordIsResetFromTheMeTabWithTheSmsCode() {
        JsonObject alice = user("Alice");
        SettingPayPswActivity page = payPasswordPage(alice, R.id.tv_forget_pasw_msn);
        page.findViewById(R.id.btn_verify).performClick();
        String phone = alice.get("telephone").getAsString();
        waitFor(() -> server.store.value("sms:" + phone) != null);
        String code = server.store.value("sms:" + phone);
        VirtualKeyboardView keyboard = page.findViewById(R.id.virtual_key_board);
        type(keyboard, code.equals("999999") ? "999998" : "999999");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < 6; i++) keyboard.getGridView().getAdapter().getView(11, null, keyboard.getGridView()).performClick(); // the delete key
        type(keyboard, code);
        newPassword(page, alice);
        assertEquals(null, server.store.value("sms:" + phone)); // the code is used up
    }
}
