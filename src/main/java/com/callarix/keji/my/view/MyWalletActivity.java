/*
 * Shows the user's wallet balance and links to the wallet's related screens. onCreate binds the
 * views, wires the navigation entries and sizes the header image. Each onResume fills the balance
 * from the cached user details, or from a network request when no cache exists. setUI shows
 * merchant-only views when the account is a merchant. When no payment password is set, it blocks
 * the screen with a dialog that either opens password setup or closes the wallet.
 */
package com.callarix.keji.my.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.my.R;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import java.text.DecimalFormat;

@Route(path = "/my/MyWalletActivity")
public class MyWalletActivity extends BaseActivity{

    Toolbar toolbar;
    TextView tvAnCoin;//安币数量
    TextView tvAn;//安币
    ImageView ivBg;
    /**
     * Bound to R.id.tv_temp2 and shown only for merchant accounts, together with the second
     * balance views.
     */
    View viewTemp2;
    TextView tvAnCoin2;//商家安币
    TextView tvAn2;//商家安币
    View viewDiscountsReceive;//商家可接券


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Must run before setSupportActionBar and initView, because both use fields that findView
        // fills; called earlier, they would hit null views.
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only resizes the header image; the balance is filled later by onResume, so it also
        // refreshes when the user returns from a screen opened here.
        initView();
    }

    /**
     * Each entry only routes to another screen by ARouter path; none of them passes extras, so the
     * target screen loads its own data.
     */
    private void findView(){
        toolbar = findViewById(R.id.toolbar);
        tvAnCoin = findViewById(R.id.tv_an_coin);
        tvAn = findViewById(R.id.tv_an);
        ivBg = findViewById(R.id.iv_bg);
        viewTemp2 = findViewById(R.id.tv_temp2);
        tvAnCoin2 = findViewById(R.id.tv_an_coin2);
        tvAn2 = findViewById(R.id.tv_an2);
        viewDiscountsReceive = findViewById(R.id.view_discounts_receive);
        findViewById(R.id.view_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/WalletActivity")
                        .navigation();
            }
        });
        findViewById(R.id.view_scan_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/other/ScanQrcodeActivity")
                        .navigation();
            }
        });
        findViewById(R.id.view_pay_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/my/PayManagerActivity")
                        .navigation();
            }
        });
        findViewById(R.id.view_discounts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/other/DiscountsActivity")
                        .navigation();
            }
        });
        findViewById(R.id.view_discounts_receive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/other/DiscountsReceiveActivity")
                        .navigation();
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "我的钱包";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the balance and the payment-password check are
        // repeated each time, not just once in onCreate.
        getAnCoinCount();
    }

    private void initView(){
        // Posted so that it runs after the view is attached and has layout params; calling
        // getLayoutParams directly in onCreate may not reflect the laid-out view.
        ivBg.post(new Runnable() {
            @Override
            public void run() {
                int width = UIUtils.getWindowWidth(MyWalletActivity.this);
                // Keeps a 1080:600 aspect ratio from the window width; multiplying first keeps
                // integer precision, e.g. 720 wide gives 720*600/1080 = 400 and 1440 gives 800.
                int height=width*600/1080;
                ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
                layoutParams.height=height;
                ivBg.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 获取安币数量
     */
    private void getAnCoinCount(){
        // The cached model takes priority; the network is only asked when the cache returns null.
        UserDetailModel userDetail = Config.getUserDetailInfo();
        if(userDetail!=null){
            setUI(userDetail);
        }else{
            // The request is bound to the activity lifecycle, so its result is dropped once the
            // activity ends instead of touching released views.
            ServiceApi.getUserInfo(new BaseParamModel())
                    .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                    .subscribe(new HttpObserver<Resource<UserDetailModel>>() {
                        @Override
                        public void onNext(Resource<UserDetailModel> modelResource) {
                            super.onNext(modelResource);
                            // Only a SUCCESS status updates the UI; other statuses leave the views
                            // as they were.
                            if(modelResource.status== Resource.Status.SUCCESS){
                                setUI(modelResource.data);
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A failed request changes nothing on screen; the balance text keeps
                            // whatever it showed before.
                            super.onError(e);
                        }
                    });
        }

    }

    public void setUI(UserDetailModel model){
        // The pattern prints up to two decimals and drops trailing zeros, e.g. 12.5 shows "12.5",
        // 3.0 shows "3" and 7.126 shows "7.13".
        DecimalFormat df = new DecimalFormat("0.##");
        tvAnCoin.setText(df.format(model.getPersonal().getAnCoin()));
        tvAn.setVisibility(View.VISIBLE);
        // The merchant views are only ever switched to VISIBLE here; a non-merchant model never
        // changes their visibility.
        if(model.getPersonal().isMerchant()){
            viewTemp2.setVisibility(View.VISIBLE);
            tvAnCoin2.setText(df.format(model.getPersonal().getEarn()));
            tvAnCoin2.setVisibility(View.VISIBLE);
            tvAn2.setVisibility(View.VISIBLE);
            viewDiscountsReceive.setVisibility(View.VISIBLE);
        }
        // Because this runs from onResume, the dialog appears again on each return while the model
        // still reports no payment password. It is not cancelable, so the user must either set the
        // password or leave the wallet.
        if(!model.getPersonal().isPay()){
            new MaterialDialog.Builder(MyWalletActivity.this)
                    .title("提示")
                    .content("需要设置支付密码才能使用")
                    .cancelable(false)
                    .positiveText("确定")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Passes setting_pasw. PayManagerActivity opens the same screen with
                            // modify_pasw and forget_pasw.
                            SettingPayPswActivity.startThisActivity(MyWalletActivity.this,SettingPayPswActivity.setting_pasw);
                        }
                    })
                    .negativeText("取消")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Declining closes the wallet, so its features cannot be used without
                            // a payment password.
                            finish();
                        }
                    })
                    .show();
        }
    }
}
