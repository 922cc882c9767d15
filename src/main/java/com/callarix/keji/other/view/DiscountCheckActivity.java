/*
 * Shows one discount passed in through the "data" extra and lets the user redeem it. Pressing
 * submit sends the discount id to ServiceApi.useDiscount behind a loading dialog. When the
 * response arrives, it opens DiscountPayResultActivity with either success or the server's
 * message, then closes itself. Launches go through startThisActivity, which uses a static
 * timestamp to drop repeated calls.
 */
package com.callarix.keji.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.DiscountGetParamModel;
import com.callarix.keji.model.DiscountListModel;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.LoadingDialog;

public class DiscountCheckActivity extends BaseActivity {
    private DiscountListModel.DataBean.DiscountViewListBean mBean;
    /**
     * Static, so it is shared by every caller in the process. A launch within 1000 ms of the
     * previous accepted one is silently dropped.
     */
    private static long startTime;


    public static void startThisActivity(Context context, DiscountListModel.DataBean.DiscountViewListBean mBean) {
        // The field starts at 0, so the first call in a process passes. For example, a second tap
        // 400 ms after the first gives 400 < 1000 and returns without starting anything.
        if (System.currentTimeMillis() - startTime < 1000L )
            return;
        startTime = System.currentTimeMillis();
        Intent intent = new Intent(context, DiscountCheckActivity.class);
        intent.putExtra("data", mBean);
        context.startActivity(intent);


    }
    Toolbar toolbar;
    TextView tvDiscountsName;
    TextView tvDiscountsContent;
    TextView tvType;
    TextView tvState;
    TextView tvSubmit;
    TextView tvUseTime;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_check);
        toolbar = findViewById(R.id.toolbar);
        tvDiscountsName = findViewById(R.id.tv_discounts_name);
        tvDiscountsContent = findViewById(R.id.tv_discounts_content);
        tvType = findViewById(R.id.tv_type);
        tvState = findViewById(R.id.tv_state);
        tvSubmit = findViewById(R.id.tv_submit);
        tvUseTime = findViewById(R.id.tv_use_time);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        initView();

    }

    @Override
    public String getActivityTitle() {
        return "商家扫码";
    }

    public void initView() {
        // Requires the bean under the "data" key, as startThisActivity puts it. The following
        // lines dereference it directly.
        mBean = (DiscountListModel.DataBean.DiscountViewListBean) getIntent().getSerializableExtra("data");
        tvDiscountsName.setText(mBean.getName());
        tvDiscountsContent.setText(mBean.getContent());
        tvType.setText("类型：" + mBean.getDiscountType());
        tvState.setText(mBean.getStatus());
        tvUseTime.setText(mBean.getTime());
        // A disabled view does not perform clicks, so the submit listener set below never fires
        // for an unusable coupon.
        if (!mBean.isCanUse()){
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.btn_solid_a3_60);
        }
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickiSubmit(view);
            }
        });
    }


    public void onClickiSubmit(View view) {
        // The dialog is dismissed only inside onNext, after the response is handled.
        mLoadingDialog.show();
        DiscountGetParamModel discountGetParamModel = new DiscountGetParamModel();
        discountGetParamModel.setDiscountId(mBean.getDiscountId());
        ServiceApi.useDiscount(discountGetParamModel).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> resource) {
                super.onNext(resource);
                mLoadingDialog.dismiss();

                // On success the result screen gets an empty text. Otherwise the message comes
                // from the response body.
                if (resource.status == Resource.Status.SUCCESS) {
                    DiscountPayResultActivity.startThisActivity(DiscountCheckActivity.this,true,"");
                    DiscountCheckActivity.this.finish();
                }else {
                    // If reading the message throws, the exception is swallowed. No result screen
                    // opens and this activity stays open with the dialog already dismissed.
                    try {
                        String message = resource.getData().getMessage();
                        DiscountPayResultActivity.startThisActivity(DiscountCheckActivity.this,false,message);
                        DiscountCheckActivity.this.finish();
                    } catch (Exception e) {

                    }
                }
            }
        });

    }

}
