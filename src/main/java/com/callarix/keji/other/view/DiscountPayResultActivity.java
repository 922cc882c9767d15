/*
 * Displays the outcome of a discount redemption from two extras: "is_success" picks the title, the
 * image and whether the message view is shown, and "text" fills that message on failure only.
 * Swipe-back is turned off, and the finish button calls finish(). startThisActivity drops launches
 * that come within 1000 ms of the previous accepted one.
 */
package com.callarix.keji.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.other.R;

/**
 * 优惠结果
 */
public class DiscountPayResultActivity extends BaseActivity {
    /**
     * This timestamp is separate from the ones the other activities use, so each screen is
     * throttled on its own.
     */
    private static long startTime;


    public static void startThisActivity(Context context, boolean isSuccess,String str) {
        if (System.currentTimeMillis() - startTime < 1000L )
            return;
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(context, DiscountPayResultActivity.class);

        intent.putExtra("is_success",isSuccess);
        intent.putExtra("text",str);
        context.startActivity(intent);


    }

    @Override
    public String getActivityTitle() {
        return "商家扫码结果";
    }

    TextView tvResult;
    TextView tvErrorMsg;
    ImageView ivResult;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_pay_result);
        tvResult = findViewById(R.id.tv_result);
        tvErrorMsg = findViewById(R.id.tv_retry);
        ivResult = findViewById(R.id.iv_result);
        setSwipeBackEnable(false);
        initView();
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    public void initView(){
        // A missing extra reads as false, so the screen then shows the failure state.
        boolean isSuccess = getIntent().getBooleanExtra("is_success",false);
        String str = getIntent().getStringExtra("text");

        String text="";
        if (isSuccess) {
            text="优惠完成";
        }else {
            text="优惠失败";
        }
        tvResult.setText(text);
        // The view with id tv_retry holds the error message. It is hidden on success, so the empty
        // text passed on success is never shown.
        tvErrorMsg.setVisibility(isSuccess?View.GONE:View.VISIBLE);
        ivResult.setImageResource(isSuccess? R.drawable.shop_h_pic:R.drawable.shop_d_pic);
        if (!isSuccess) {
            tvErrorMsg.setText(str);
        }
    }


}
