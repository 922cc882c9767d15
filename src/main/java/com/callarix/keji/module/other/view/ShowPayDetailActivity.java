/*
 * Shows a scanned payment's details and, after the user enters a payment password, sends the
 * payment request. startThisActivity puts the trade, the user's coin balance, a secret and a
 * timestamp into the Intent. onCreate reads them back and closes the screen if the trade is
 * missing. initView fills the views and enables the pay button only when the balance covers the
 * price. A click opens a password popup whose callback runs onActionPay, which builds a hashed
 * secret from the trade, login data, timestamp and password, posts it, and opens the success
 * screen when the request succeeds.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.PayModel;
import com.callarix.keji.model.PayScanInfoModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;
import com.callarix.keji.widget.PopEnterPassword;
import com.callarix.keji.widget.dialog.LoadingDialog;

public class ShowPayDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.tv_an_coin)
    TextView tvAnCoin;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_an_coint_insufficient)
    TextView tvAnCointInsufficient;
    @BindView(R.id.tv_an_coin_unit)
    TextView tvAnCoinUnit;
    @BindView(R.id.tv_an_coin_count)
    TextView tvAnCoinCount;
    private double totalAnCoin;
    PayScanInfoModel.DataBean.TradeViewBean mTradeView;
    /**
     * Timestamp from the Intent; it is part of the payment hash, so it must be the value the
     * caller received with the trade.
     */
    private String mTimestamp;
    String mSecret;

    private LoadingDialog mLoadingDialog;

    /**
     * The trade bean is read back with getSerializableExtra in onCreate, so the extra keys here
     * and there must stay identical.
     */
    public static void startThisActivity(Context mContext, PayScanInfoModel.DataBean.TradeViewBean data, double totalAnCoin, String secret, String timestamp) {
        Intent intent = new Intent(mContext, ShowPayDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("secret", secret);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("total_ancoin", totalAnCoin);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pay_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        totalAnCoin = getIntent().getDoubleExtra("total_ancoin", 0);
        mTimestamp = getIntent().getStringExtra("timestamp");
        mSecret = getIntent().getStringExtra("secret");
        mTradeView = (PayScanInfoModel.DataBean.TradeViewBean) getIntent().getSerializableExtra("data");
        // With no trade there is nothing to show or pay, so the screen closes; the return keeps
        // initView from dereferencing a null trade.
        if (mTradeView == null) {
            Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mLoadingDialog = new LoadingDialog(this);
        initView();
    }

    private void initView() {
        tvShopName.setText(mTradeView.getUsername());
        GlideLoadUtil.loadPathCircleCrop(ivShop, mTradeView.getHeadImage());
        tvAnCoin.setText("" + mTradeView.getAnCoin());
        tvAnCoin.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        tvAnCoinUnit.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        // Concatenating a double keeps its decimal form, so a balance of 10 shows as "10.0N".
        tvAnCoinCount.setText(totalAnCoin + "N");
        tvAnCoinCount.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());

        // getAnCoin() must hold a numeric string because it is parsed here. The three checks
        // agree: a price of 12.5 against a balance of 10.0 shows the insufficient hint, greys the
        // button and disables it, while a price of 10 against 10.0 keeps it enabled.
        tvAnCointInsufficient.setVisibility(Float.parseFloat(mTradeView.getAnCoin()) > totalAnCoin ? View.VISIBLE : View.GONE);
        btnPay.setBackgroundResource(Float.parseFloat(mTradeView.getAnCoin()) > totalAnCoin ? R.drawable.btn_solid_x3_color_gray : R.drawable.btn_solid_x3_color_red);
        btnPay.setEnabled(Float.parseFloat(mTradeView.getAnCoin()) <= totalAnCoin);
    }

    @OnClick(R.id.btn_pay)
    public void onClickPay(View view) {
        PopEnterPassword popEnterPassword = new PopEnterPassword(this, mTradeView);
        popEnterPassword.showAtLocation(findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popEnterPassword.setPaswCallBack(new PopEnterPassword.PaswCallBack() {
            @Override
            public void inputPasw(String data) {
                // The dialog is shown before the request starts and is dismissed in both onNext
                // and onError.
                mLoadingDialog.show();
                onActionPay(data);
            }
        });
    }

    private void onActionPay(String paswNotEncode) {
        // Both values come from the stored login info, so this path needs a logged-in user.
        String code = Config.getLoginInfo().getData().getLoginUserView().getCode();
        String token = Config.getLoginInfo().getData().getLoginUserView().getToken();

        // Parts are joined in a fixed order: trade number, price, user code, trade code,
        // timestamp, then a constant string. Reordering them changes the hash the server receives.
        String secretMd5 = MD5.getMessageDigest(mTradeView.getTradeNum()
                + mTradeView.getAnCoin()
                + code
                + mTradeView.getCode()
                + mTimestamp
                + "PAY_SALT_PLACEHOLDER");//加密

        // substring(8, 24) keeps 16 characters; the token digest below is cut the same way, so the
        // combined secret is 32 characters.
        secretMd5 = secretMd5.substring(8, 24);

        // The password is hashed, the session token is appended, and the result is hashed again,
        // so only this derived value reaches the request.
        String tokenMd5 = MD5.getMessageDigest(MD5.getMessageDigest(paswNotEncode) + token);
        tokenMd5 = tokenMd5.substring(8, 24);

        String secretTotalForMoneyPay = secretMd5 + tokenMd5;//打款密文

        PayModel payModel = new PayModel();
        payModel.setSecret(secretTotalForMoneyPay);

        ServiceApi.pay(payModel, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                super.onNext(baseModel);
                mLoadingDialog.dismiss();
                // The success screen gets the price string; finishing here means back does not
                // return to this screen.
                PaySuccessActivity.startThisActivity(ShowPayDetailActivity.this, mTradeView.getAnCoin());
                finish();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The screen stays open after an error, so the user can try again.
                Toast.makeText(ShowPayDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }
        });
    }
}
