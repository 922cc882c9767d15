/*
 * Confirmation screen shown after a payment, displaying a coin amount passed in by the caller.
 * startThisActivity puts the amount in the "an_coin" extra, and onCreate reads it back into
 * tvAnCoin. Both the amount and the unit are drawn in the same condensed bold typeface. The
 * toolbar's navigation button and the finish button both close the screen.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.utils.TypeFaceUtil;

public class PaySuccessActivity extends BaseActivity {

    /**
     * anCoin is passed as a String and shown as given, without parsing or formatting.
     */
    public static void startThisActivity(Context context, String anCoin){
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("an_coin", anCoin);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_an_coin)
    TextView tvAnCoin;
    @BindView(R.id.tv_an_coin_unit)
    TextView tvAnCoinUnit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Makes the toolbar the action bar so that its title can be cleared on the next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Reads the value under the same "an_coin" key that startThisActivity writes.
        String anCoin = getIntent().getStringExtra("an_coin");
        tvAnCoin.setText(anCoin);
        // The amount and the unit share one typeface so they render in the same style.
        tvAnCoin.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        tvAnCoinUnit.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
    }

    @OnClick(R.id.btn_finish)
    public void onClickFinish(View view){
        finish();
    }

}
