package com.callarix.keji.my;

import com.callarix.keji.main.HomeActivity;
import com.callarix.keji.my.view.AnDetailActivity;
import com.callarix.keji.my.view.ChongZhiActivity;
import com.callarix.keji.my.view.ShowAnDetailActivity;
import com.callarix.keji.my.view.WalletActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharge: an order is made for the chosen package, and WeChat Pay (billing) leaves it unpaid. Coin details from the me tab. */
public class WalletTest extends MeScreens {

    @Test
    public void aRechargeOrderStaysUnpaidAndAddsNoCoins() {
        JsonObject alice = user("Alice");
        alice.addProperty("anCoin", 5);
        signIn(alice);
        // the debug screen (/test/TestActivity) is the only one that opens the recharge
        launch(com.callarix.keji.test.TestActivity.class).findViewById(com.callarix.keji.R.id.btn_chong_zhi).performClick();
        ChongZhiActivity recharge = (ChongZhiActivity) follow();
        waitFor(() -> texts(recharge).contains("30"));
        recharge.findViewById(R.id.btn_money_2).performClick();
        assertTrue(texts(recharge).contains("合计: ¥30"));
        recharge.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> !server.store.table("charge_orders").isEmpty());
        JsonObject order = server.store.table("charge_orders").get(0);
        assertEquals("2", order.get("sku").getAsString());
        assertEquals("UNPAID", order.get("state").getAsString());
        // WeChat Pay (billing) is handed the order and pays nothing: the app has no pay-result screen for it,
        // and the me tab's balance stays as it was
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("正常调起支付", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pastNavigationWindow();
        HomeActivity home = OwnPageTest.meTab(alice);
        waitFor(() -> "5".contentEquals(((android.widget.TextView) home.findViewById(R.id.tv_an_coin_count)).getText()));
        assertEquals(5, alice.get("anCoin").getAsInt());
    }

    @Test
    public void theMeTabsWalletListsACoinRecordAndOpensItsQuestion() {
        JsonObject alice = user("Alice"), bob = user("Bob");
        JsonObject question = new JsonObject();
        question.addProperty("content", "周末去哪儿？");
        question.addProperty("latitude", "30.25");
        question.addProperty("longitude", "120.16");
        post(bob, "question/post", question);
        // the reward Alice earned on Bob's question, as the backend books it
        JsonObject record = new JsonObject();
        record.addProperty("userId", id(alice));
        record.addProperty("title", "回答被采纳");
        record.addProperty("amount", 10);
        record.addProperty("income", true);
        record.addProperty("reason", 2);
        record.addProperty("relateItemId", server.store.table("questions").get(0).get("questionId").getAsString());
        record.addProperty("username", "Bob");
        record.addProperty("code", bob.get("code").getAsString());
        record.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        server.store.table("ancoin_records").add(record);

        HomeActivity home = OwnPageTest.meTab(alice);
        home.findViewById(R.id.view_my_wallet).performClick();
        WalletActivity wallet = (WalletActivity) follow();
        waitFor(() -> texts(wallet).contains("+ 10"));
        assertTrue(texts(wallet).contains("收获  10"));
        ((android.support.v7.widget.RecyclerView) wallet.findViewById(R.id.rv_data)).getChildAt(0).performClick();
        AnDetailActivity detail = (AnDetailActivity) follow();
        assertTrue(texts(detail).contains("+10 An"));
        assertTrue(texts(detail).contains("Bob"));
        detail.findViewById(R.id.view_3).performClick();
        ShowAnDetailActivity shown = (ShowAnDetailActivity) follow();
        waitFor(() -> texts(shown).contains("周末去哪儿？"));
    }
}
