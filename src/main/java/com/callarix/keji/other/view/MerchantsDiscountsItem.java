/*
 * Shows one discount-coupon row built from a single DiscountListBean. All three constructors lead
 * to init, which inflates the row layout into this view and caches the child views. After that,
 * setData picks one of two layouts for the amount: a rate display when the name contains "折", or a
 * currency display otherwise.
 */
package com.callarix.keji.other.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callarix.keji.model.CouponsListModel;
import com.callarix.keji.other.R;

public class MerchantsDiscountsItem extends FrameLayout {

    View viewUnit;
    TextView tvCount;
    View viewZhe;
    TextView tvCouponsMoneyOff;
    TextView tvDiscountTitle;
    TextView tvDiscountUseTime;

    public MerchantsDiscountsItem(@NonNull Context context) {
        this(context, null);
    }

    public MerchantsDiscountsItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MerchantsDiscountsItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        
        inflate(getContext(), R.layout.item_merchants_discounts, this);
        viewUnit = findViewById(R.id.tv_unit);
        tvCount = findViewById(R.id.tv_count);
        viewZhe = findViewById(R.id.tv_zhe);
        tvCouponsMoneyOff = findViewById(R.id.tv_coupons_money_off);
        tvDiscountTitle = findViewById(R.id.tvDiscountTitle);
        tvDiscountUseTime = findViewById(R.id.tvDiscountUseTime);
    }

    public void setData(CouponsListModel.DiscountListBean data){

        // The name is shown with its marker removed, and the marker decides which unit view is
        // visible. For example, "8.5折" shows "8.5" with the 折 view, and "¥20" shows "20" with the
        // unit view. A null name throws a NullPointerException here.
        if(data.getName().contains("折")){

            tvCount.setText(data.getName().replace("折", ""));
            viewUnit.setVisibility(GONE);
            viewZhe.setVisibility(VISIBLE);
        }else {

            tvCount.setText(data.getName().replace("¥", ""));
            viewUnit.setVisibility(VISIBLE);
            viewZhe.setVisibility(GONE);
        }
        // The discount type, the content and the labelled use time fill the remaining text views
        // as given, with no formatting.
        tvCouponsMoneyOff.setText(data.getDiscountType());
        tvDiscountTitle.setText(data.getContent());
        tvDiscountUseTime.setText("使用日期"+data.getUseTimeStr());
    }
}
