/*
 * Renders one coupon row by inflating item_coupons into this frame and caching its child views
 * once in init. setData stores the coupon and then drives the private helpers, which all read that
 * stored item, so it must run before any of them. A coupon counts as active when isCanUse() is
 * true or its type equals TYPE_CAN_USE_2. Active coupons get the highlighted background and the
 * use button; inactive ones get the plain background and the use-state text.
 */
package com.callarix.keji.other.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.callarix.keji.model.CouponsListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.view.CouponsDetailActivity;
import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.widget.button.WLPressedRelativeLayout;

public class CouponsItemView extends FrameLayout {

    ImageView ivCouponsBg;//背景图
    View viewUnit;//单位
    TextView tvCount;//数量
    View viewZhe;
    TextView tvCouponsMoneyOff;//满减描述文字
    TextView tvCouponsTitle;//标题
    LinearLayout viewLabels;//标签
    TextView tvCouponsTime;//有效期
    TextView tvCountDown;//倒计时
    WLButton btnUseCoupons;//使用按钮
    TextView tvUseState;//使用状态
    CouponsListModel.DiscountListBean mItem;

    TextView tvLabel1,tvLabel2,tvLabel3;



    public CouponsItemView(@NonNull Context context) {
        this(context,null);
    }

    public CouponsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Delegates with -1 as defStyleAttr so every constructor path ends in the three-argument
        // one and runs init.
        this(context, attrs,-1);
    }

    public CouponsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        inflate(getContext(), R.layout.item_coupons,this);
        WLPressedRelativeLayout viewRootCoupon = findViewById(R.id.view_root_coupon);
        ivCouponsBg = findViewById(R.id.iv_coupons_bg);
        viewUnit = findViewById(R.id.tv_unit);
        tvCount = findViewById(R.id.tv_count);
        viewZhe = findViewById(R.id.tv_zhe);
        tvCouponsMoneyOff = findViewById(R.id.tv_coupons_money_off);
        tvCouponsTitle = findViewById(R.id.tv_coupons_title);
        viewLabels = findViewById(R.id.view_labels);
        tvCouponsTime = findViewById(R.id.tv_coupons_time);
        tvCountDown = findViewById(R.id.tv_count_down);
        btnUseCoupons = findViewById(R.id.btnUseCoupons);
        tvUseState = findViewById(R.id.tv_use_state);
        tvLabel1 = findViewById(R.id.tv_label_1);
        tvLabel2 = findViewById(R.id.tv_label_2);
        tvLabel3 = findViewById(R.id.tv_label_3);
    }

    public void setData(CouponsListModel.DiscountListBean item){
        mItem = item;
        ivCouponsBg.setImageResource(item.isCanUse()||item.getType()==CouponsDetailActivity.TYPE_CAN_USE_2?R.drawable.pic_coupon_bg_h:R.drawable.pic_coupon_bg_n);
        tvCouponsTitle.setText(mItem.getContent());
        tvCouponsMoneyOff.setText(mItem.getDiscountType());
        setCoupons();
        setLabel();
        setEffectiveDate();
        btnUseCoupons.setVisibility(item.isCanUse()||item.getType()==CouponsDetailActivity.TYPE_CAN_USE_2?VISIBLE:GONE);
        // Only the two known types set the button colour; any other type keeps whatever unpressed
        // colour the button already has.
        if (mItem.getType()==CouponsDetailActivity.TYPE_CAN_USE_2){
            btnUseCoupons.setUnPressedColor(Color.parseColor("#CACBCC"));
        }else if (mItem.getType()==CouponsDetailActivity.TYPE_CAN_USE_1){
            btnUseCoupons.setUnPressedColor(Color.parseColor("#FF4050"));
        }
        setCountDown();
        tvUseState.setVisibility(item.isCanUse()||item.getType()==CouponsDetailActivity.TYPE_CAN_USE_2?GONE:VISIBLE);
        // An empty status leaves the previous text in place.
        if (!TextUtils.isEmpty(mItem.getUseStatus())){
            tvUseState.setText(mItem.getUseStatus());
        }

    }

    private void setCoupons(){
        // Discount names lose the 折 mark and show the zhe view instead of the unit, e.g. 8.5折
        // becomes 8.5; otherwise the ¥ sign is stripped, e.g. ¥20 becomes 20, and the unit view is
        // shown.
        if (mItem.getName().contains("折")){
            tvCount.setText(mItem.getName().replace("折", "") );
            viewUnit.setVisibility(GONE);
            viewZhe.setVisibility(VISIBLE);

        }else {
            tvCount.setText(mItem.getName().replace("¥", ""));
            viewUnit.setVisibility(VISIBLE);
            viewZhe.setVisibility(GONE);
        }
    }

    private void setEffectiveDate(){
        try {
            // Keeps only the part of the create time before the first space, turns its dashes into
            // dots, and joins it to the expiry string converted the same way, so a create time
            // like yyyy-MM-dd HH:mm:ss starts the range as yyyy.MM.dd.
            tvCouponsTime.setText("有效期："+mItem.getCreateTime().split(" ")[0].replace("-", ".")+"-"+ mItem.getExpireTimeStr().replace("-", "."));
        }catch (Exception e){
            // If building the formatted range throws, for example on a null time, the raw values
            // are shown unformatted.
            tvCouponsTime.setText("有效期："+mItem.getCreateTime()+"-"+ mItem.getExpireTimeStr());
        }

    }

    private void setLabel(){
        if (TextUtils.isEmpty(mItem.getLabel())){
            viewLabels.setVisibility(GONE);
        }else {
            // Hides all three labels first so a rebind with fewer labels does not leave earlier
            // ones visible.
            tvLabel1.setVisibility(GONE);
            tvLabel2.setVisibility(GONE);
            tvLabel3.setVisibility(GONE);
            // isShown also reflects ancestors, so the container is set visible whenever it or a
            // parent is not currently shown.
            if (!viewLabels.isShown())
                viewLabels.setVisibility(VISIBLE);
            // 标签可能以英文或中文逗号分隔
            String[] s;
            // An ASCII comma takes priority, so a label mixing both separators is split only on
            // the ASCII one.
            if (mItem.getLabel().contains(",")){
                s = mItem.getLabel().split(",");
            }else {
                s = mItem.getLabel().split("，");
            }
            // At most three labels appear; e.g. A,B,C,D fills the three text views with A, B and C
            // and drops D.
            for (int i=0;i<s.length;i++) {
                if (i==0){
                    tvLabel1.setText(s[0]);
                    tvLabel1.setVisibility(VISIBLE);
                }else if (i==1){
                    tvLabel2.setText(s[1]);
                    tvLabel2.setVisibility(VISIBLE);
                }else if (i==2){
                    tvLabel3.setText(s[2]);
                    tvLabel3.setVisibility(VISIBLE);
                }
            }

        }
    }

    private void setCountDown(){
        // The use status goes into the countdown text only when isCanUse() is true, so a
        // TYPE_CAN_USE_2 coupon that is not usable shows the button but no countdown.
        if (!mItem.isCanUse()){
            tvCountDown.setVisibility(GONE);
        }else {
            tvCountDown.setVisibility(VISIBLE);
            tvCountDown.setText(mItem.getUseStatus());
        }
    }

}
