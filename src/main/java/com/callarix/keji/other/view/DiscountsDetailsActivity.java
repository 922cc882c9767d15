/*
 * Shows a single coupon in a layout chosen by the "type" extra. Types 1 to 3 fill in the name,
 * content and type and set a fixed state label. Types 2 and 3 hide the QR area, and type 2 adds
 * the use time. Type 1 draws a QR code on a posted runnable and caches it so a tap on the code can
 * open it enlarged. Type 4 is the merchant view: it hides the QR code, shows the server-given
 * status in grey, and adds the redeeming user's avatar and name.
 */
package com.callarix.keji.other.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.DiscountListModel;
import com.callarix.keji.utils.EncodingUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.file.ImgSaveUtils;

/**
 * 优惠券详情
 */
public class DiscountsDetailsActivity extends BaseActivity {

    /**
     * Same 1000 ms launch throttle as the other screens, kept separately for this activity.
     */
    private static long startTime;

    public static void startThisActivity(Context context, DiscountListModel.DiscountListBean bean,int type) {
        if (System.currentTimeMillis() - startTime < 1000L )
            return;
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(context, DiscountsDetailsActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    Toolbar toolbar;
    ImageView ivCode;
    TextView tvDiscountsName;
    TextView tvDiscountsUseContent;
    TextView tvType;
    /**
     * tvUseStat and tvUseState are both bound to R.id.tv_use_state, so they reference the same
     * view.
     */
    TextView tvUseStat, tvTime;

    View viewUseInfo;

    ImageView ivUseHead;

    TextView tvUseTime;
    View viewTemp;
    TextView tvUseUserName;
    View viewTemp10dp;//预留10dp, 占位使用
    TextView tvUseState;//可使用，已使用，已过期


    @Override
    public String getActivityTitle() {
        return "优惠券详情";
    }

    private DiscountListModel.DiscountListBean mDiscountViewListBean;

    /**
     * Set only once the posted QR runnable has run. Until then it is null and onClickCode ignores
     * taps.
     */
    String mImgPath;//二维码图片缓存路径

    /**
     * 1 用户领取的优惠券列表 可点击扫码
     * 2  已使用的
     * 3  已过期
     * 4.商家查看
     */
    private int mPageType = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts_details);
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();

    }


    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        ivCode = findViewById(R.id.iv_code);
        tvDiscountsName = findViewById(R.id.tv_discounts_name);
        tvDiscountsUseContent = findViewById(R.id.tv_discounts_use_content);
        tvType = findViewById(R.id.tv_type);
        tvUseStat = findViewById(R.id.tv_use_state);
        tvTime = findViewById(R.id.tv_user_date);
        viewUseInfo = findViewById(R.id.view_use_info);
        ivUseHead = findViewById(R.id.iv_use_head);

        tvUseTime = findViewById(R.id.tv_msg_4);
        viewTemp = findViewById(R.id.tv_temp);
        tvUseUserName = findViewById(R.id.tv_use_username);
        viewTemp10dp = findViewById(R.id.view_temp_10dp);
        tvUseState = findViewById(R.id.tv_use_state);

        findViewById(R.id.iv_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCode(view);
            }
        });
    }

    public void initView() {

        //传递数据
        mDiscountViewListBean = (DiscountListModel.DiscountListBean) getIntent().getSerializableExtra("data");
        // Defaults to 1 when the extra is absent. A value outside 1 to 4 matches neither branch
        // below, so the views keep their layout defaults.
        mPageType = getIntent().getIntExtra("type", 1);

        if (mPageType == 1 || mPageType == 2 || mPageType == 3) {
            tvDiscountsName.setText(mDiscountViewListBean.getName());
            tvDiscountsUseContent.setText(mDiscountViewListBean.getContent());
            tvType.setText("类型：" + mDiscountViewListBean.getDiscountType());

            String useState=null;
            if (mPageType == 1) {//可使用  生成二维码
                useState="可使用";

                //生成二维码
                ivCode.post(new Runnable() {
                    @Override
                    public void run() {
                        //生成二维码
                        Bitmap mBitmap = EncodingUtils.createQRCode("http://www.qr-host.example/c/"+ mDiscountViewListBean.getDiscountId(), UIUtils.dip2px(150), UIUtils.dip2px(150), null);
                        ivCode.setImageBitmap(mBitmap);
                        //保存到缓存，点击二维码时查看大图
                        mImgPath = ImgSaveUtils.saveImageToCache(mBitmap);
                    }
                });

            } else if (mPageType == 2) {
                ivCode.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap mBitmap = EncodingUtils.createQRCode("http://www.qr-host.example/c/"+ mDiscountViewListBean.getDiscountId(), UIUtils.dip2px(150), UIUtils.dip2px(150), null);
                        ivCode.setImageBitmap(mBitmap);
                        mImgPath = ImgSaveUtils.saveImageToCache(mBitmap);
                    }
                });
                // Used coupons hide the code and its spacer and show the 10 dp spacer instead.
                // Type 3 does the same below.
                useState="已使用";
                ivCode.setVisibility(View.GONE);
                viewTemp.setVisibility(View.GONE);
                viewTemp10dp.setVisibility(View.VISIBLE);
            }else if (mPageType == 3) {
                useState="已过期";
                ivCode.setVisibility(View.GONE);
                viewTemp.setVisibility(View.GONE);
                viewTemp10dp.setVisibility(View.VISIBLE);
            }
            tvUseState.setText(useState);
            tvTime.setText("有效时间：" + mDiscountViewListBean.getTime());
            // Only used coupons show a use time. Types 1 and 3 hide that line.
            if (mPageType == 2) {
                tvUseTime.setText("使用时间：" + mDiscountViewListBean.getUseTime());
                tvUseTime.setVisibility(View.VISIBLE);
            }else {
                tvUseTime.setVisibility(View.GONE);
            }
            // The user-info block is hidden for types 1 to 3. Type 4 never changes it, so it keeps
            // its layout visibility there.
            viewUseInfo.setVisibility(View.GONE);

        }
        if (mPageType == 4) {
            //二维码不显示
            ivCode.setVisibility(View.GONE);
            viewTemp.setVisibility(View.GONE);

            tvDiscountsName.setText(mDiscountViewListBean.getName());
            tvDiscountsUseContent.setText(mDiscountViewListBean.getContent());
            tvType.setText("类型：" + mDiscountViewListBean.getDiscountType());
            tvUseState.setText(mDiscountViewListBean.getStatus());
            // The status comes from the bean rather than a fixed label, and it is drawn in grey.
            tvUseState.setTextColor(Color.parseColor("#8A8A8F"));
            tvUseTime.setText("使用时间："+mDiscountViewListBean.getUseTime());
            GlideLoadUtil.loadPathCircleCrop(ivUseHead,mDiscountViewListBean.getHeadImage());
            tvUseUserName.setText(mDiscountViewListBean.getUsername());
        }


    }


    public void onClickCode(View view) {
        // isEmpty also covers null, so taps before the cached path exists do nothing.
        if (!TextUtils.isEmpty(mImgPath)) {
            GlideLoadUtil.showTopImgSingle(view, mImgPath);
        }
    }


}
