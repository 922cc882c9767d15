/*
 * Shows the received-coupons screen: a toolbar whose navigation button closes the activity, and a
 * frame layout filled with a DiscountsFragment built by getInstance(4).
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.other.R;

@Route(path = "/other/DiscountsReceiveActivity")
public class DiscountsReceiveActivity extends BaseActivity {

    @Override
    public String getActivityTitle() {
        return "收到的优惠券";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts_receive);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // finish() runs without setResult, so a caller that started this screen for a result sees
        // it as cancelled.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, DiscountsFragment.getInstance(4)).commit();
    }
}
