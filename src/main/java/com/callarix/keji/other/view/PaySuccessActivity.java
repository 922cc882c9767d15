/*
 * Shows a payment receipt: the coin amount, a circular avatar with a name, and the time the screen
 * opened. Route injection fills mBean before findView and the text setup. Both the toolbar's back
 * arrow and the finish button close the screen.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.PayScanInfoModel;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

@Route(path = "/other/PaySuccessActivity")
public class PaySuccessActivity extends BaseActivity {


    android.support.v7.widget.Toolbar toolbar;
    TextView tvAnCoin;
    TextView tvAnCoinUnit;
    ImageView ivHead;
    TextView tvShopName;
    TextView tvDate;

    @Autowired(name = "bean")
    PayScanInfoModel.TradeBean mBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // This must run before the mBean reads below, which have no null check, so the caller has
        // to pass a "bean" extra that parses.
        ARouter.getInstance().inject(this);
        findView();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAnCoin.setText(mBean.getAnCoin() + "");
        GlideLoadUtil.loadPathCircleCrop(ivHead, mBean.getHeadImage());
        tvShopName.setText(mBean.getUserName());
        // The time shown is the device clock when the screen is created, not a value from mBean.
        // It is formatted as year-month-day followed by 24-hour hours and minutes.
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tvDate.setText(sdf.format(now));
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        tvAnCoin = findViewById(R.id.tv_an_coin);
        tvAnCoinUnit = findViewById(R.id.tv_an_coin_unit);
        ivHead = findViewById(R.id.iv_head);
        tvShopName = findViewById(R.id.tv_shop_name);
        tvDate = findViewById(R.id.tv_date);
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "支付成功";
    }
}
