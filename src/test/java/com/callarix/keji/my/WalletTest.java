package com.callarix.keji.my;

import com.callarix.keji.my.view.ChongZhiActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recharge: an order is made for the chosen package, and WeChat Pay (billing) leaves it unpaid. */
public class WalletTest extends MeScreens {

    @Test
    public void aRechargeOrderStaysUnpaidAndAddsNoCoins() {
        JsonObject alice = user("Alice");
        signIn(alice);
        ChongZhiActivity recharge = launch(ChongZhiActivity.class);
        waitFor(() -> texts(recharge).contains("30"));
        recharge.findViewById(R.id.btn_money_2).performClick();
        assertTrue(texts(recharge).contains("合计: ¥30"));
        recharge.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> !server.store.table("charge_orders").isEmpty());
        JsonObject order = server.store.table("charge_orders").get(0);
        assertEquals("2", order.get("sku").getAsString());
        assertEquals("UNPAID", order.get("state").getAsString());
        assertTrue(!alice.has("anCoin"));
    }
}
