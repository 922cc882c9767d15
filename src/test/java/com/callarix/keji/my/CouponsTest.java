package com.callarix.keji.my;

import android.view.View;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.my.view.DiscountRecentActivity;
import com.callarix.keji.other.view.CouponsDetailActivity;
import com.callarix.keji.other.view.DiscountsActivity;
import com.callarix.keji.other.view.ScanQrcodeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import device.QrCodeScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coupons: one's list and a coupon's code, the merchant scanning and using it (then listed as received), the latest offer. */
public class CouponsTest extends MeScreens {

    static JsonObject coupon(JsonObject owner, String content) {
        JsonObject d = new JsonObject();
        d.addProperty("discountId", server.store.nextId());
        d.addProperty("ownerId", id(owner));
        d.addProperty("name", "火锅店");
        d.addProperty("content", content);
        d.addProperty("discountType", "满100减20");
        d.addProperty("type", 1);
        d.addProperty("canUse", true);
        d.addProperty("qrCodeInfo", "q" + d.get("discountId").getAsString());
        d.addProperty("image", "http://img.example/" + content + ".png");
        server.store.table("discounts").add(d);
        return d;
    }

    @Test
    public void theMeTabCountsTheCouponsOneHolds() {
        JsonObject alice = user("Alice");
        coupon(alice, "双人套餐八折");
        coupon(alice, "饮料免费");
        coupon(user("Bob"), "甜品买一送一");
        com.callarix.keji.main.HomeActivity home = OwnPageTest.meTab(alice);
        waitFor(() -> "2".contentEquals(((android.widget.TextView) home.findViewById(R.id.tv_coupons_count)).getText()));
    }

    @Test
    public void anUnusedCouponIsListedAndItsDetailShowsTheCode() {
        JsonObject alice = user("Alice");
        coupon(alice, "双人套餐八折");
        signIn(alice);
        DiscountsActivity list = launch(DiscountsActivity.class);
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.rv_data);
        waitFor(() -> texts(list).contains("双人套餐八折"));
        rv.getChildAt(0).performClick();
        CouponsDetailActivity detail = (CouponsDetailActivity) follow();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.viewQRcode).getVisibility());
    }

    @Test
    public void aMerchantScansTheCouponAndUsesIt() {
        JsonObject alice = user("Alice"), shop = user("Shop");
        JsonObject d = coupon(alice, "双人套餐八折");
        shop.addProperty("merchant", true);
        signIn(shop);
        launch(ScanQrcodeActivity.class);
        QrCodeScanner.scan("http://www.qrhost.example/c/" + d.get("qrCodeInfo").getAsString());
        CouponsDetailActivity detail = (CouponsDetailActivity) follow();
        assertTrue(texts(detail).contains("Alice"));
        detail.findViewById(R.id.btnUseCoupons).performClick();
        waitFor(() -> d.get("type").getAsInt() == 2);
        waitFor(() -> texts(detail).stream().anyMatch(t -> t.endsWith("已使用")));
        // the merchant's coupons (from the me tab) list it among the month's received ones, counted by kind
        pastNavigationWindow();
        com.callarix.keji.main.HomeActivity home = OwnPageTest.meTab(shop);
        waitFor(() -> com.callarix.keji.utils.config.Config.getUserDetailInfo() != null);
        home.findViewById(R.id.view_coupons).performClick();
        DiscountsActivity list = (DiscountsActivity) follow();
        waitFor(() -> texts(list).contains("满减券 1 张"));
        assertTrue(texts(list).contains("双人套餐八折"));
    }

    @Test
    public void theLatestOfferIsShownAndKept() {
        JsonObject alice = user("Alice");
        coupon(alice, "旧的");
        coupon(user("Bob"), "新的");
        signIn(alice);
        launch(DiscountRecentActivity.class);
        waitFor(() -> "http://img.example/新的.png".equals(WLLibrary.mAcache.getAsString("discount_recent")));
    }
}
