/*
 * Shows a scanned payment and lets the user choose how many units to buy before paying. ARouter
 * injection fills the trade and the balance from the intent, and initView renders them. The plus
 * and minus buttons change mBaseCount, and setPayAnCoin then recomputes the total and the button
 * states, writing the total back into the trade. Pay opens a password popup, and the entered
 * password drives onActionPay. That method derives a secret from the trade, the timestamp and the
 * hashed password, posts it to "pay/pay" and, on success, routes to the success screen with the
 * trade.
 */
package com.callarix.keji.other.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.PayScanInfoModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.model.PayModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;
import com.callarix.keji.widget.PopEnterPassword;
import com.callarix.keji.widget.dialog.LoadingDialog;

/**
 * 手机扫码支付
 * */
@Route(path = "/other/ShowPayDetailActivity")
public class ShowPayDetailActivity extends BaseActivity {

    /**
     * Quantity multiplier applied to the unit price; it starts at 1 and cannot go lower because
     * the minus button is disabled at 1.
     */
    private int mBaseCount=1;
    /**
     * Unit price, kept separately because setPayAnCoin overwrites the trade's own amount with the
     * multiplied total.
     */
    private double mBaseAnCoin=0;

    Toolbar toolbar;
    TextView tvShopName;
    ImageView ivShop;
    TextView tvAnCoin;
    Button btnPay;
    TextView tvAnCoinUnit;
    TextView tvAnCoinCount;
    TextView tvAnCointInsufficient;
    ImageView ivSubtract;
    ImageView ivAdd;
    private LoadingDialog mLoadingDialog;

    @Autowired(name = "data")
    PayScanInfoModel.TradeBean mTradeView;
    @Autowired(name = "secret")
    String mSecret;
    @Autowired(name = "timestamp")
    String mTimestamp;
    /**
     * User's balance; every total is compared with it to decide whether paying is allowed.
     */
    @Autowired(name = "total_ancoin")  //总安币
    double totalAnCoin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pay_detail);
        // Injection must run before mTradeView is checked and before initView reads the injected
        // fields.
        ARouter.getInstance().inject(this);//arouter注入
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // finish() does not return from onCreate, so the remaining setup still runs; a failure in
        // initView is caught below and closes the screen.
        if (mTradeView==null){
            Toast.makeText(this,"未知错误",Toast.LENGTH_SHORT).show();
            finish();
        }

        mLoadingDialog = new LoadingDialog(this);

        try {
            initView();
        }catch (Exception e){
            finish();
        }
    }

    private void findView() {
        toolbar=findViewById(R.id.toolbar);
        tvShopName=findViewById(R.id.tv_shop_name);
        ivShop=findViewById(R.id.iv_shop);
        tvAnCoin=findViewById(R.id.tv_an_coin);
        btnPay=findViewById(R.id.btn_pay);
        tvAnCoinUnit=findViewById(R.id.tv_an_coin_unit);
        tvAnCoinCount=findViewById(R.id.tv_an_coin_count);
        tvAnCointInsufficient=findViewById(R.id.tv_an_coint_insufficient);
        ivSubtract=findViewById(R.id.iv_subtract);
        ivAdd=findViewById(R.id.iv_add);

        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPay(v);
            }
        });
        findViewById(R.id.iv_subtract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseCount--;
                setPayAnCoin();
            }
        });
        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseCount++;
                setPayAnCoin();
            }
        });
    }

    private void initView() {
        // Captured before setPayAnCoin runs, because that call replaces the trade's amount with
        // the total.
        mBaseAnCoin=mTradeView.getAnCoin();
        tvShopName.setText( mTradeView.getUserName());
        GlideLoadUtil.loadPathCircleCrop(ivShop, mTradeView.getHeadImage());
        tvAnCoin.setText(""+mTradeView.getAnCoin());
        tvAnCoinCount.setText(totalAnCoin+"An");
        // These checks match the ones setPayAnCoin applies for a count of 1, and the final call
        // reapplies them.
        tvAnCointInsufficient.setVisibility(mBaseAnCoin>totalAnCoin?View.VISIBLE:View.GONE);
        btnPay.setBackgroundResource(mBaseAnCoin>totalAnCoin?R.drawable.btn_solid_x3_color_gray:R.drawable.btn_solid_x3_color_red);
        btnPay.setEnabled(mBaseAnCoin<=totalAnCoin);
        setPayAnCoin();
    }

    public void onClickPay(View v) {
        // The popup receives mTradeView, whose amount already holds the current total rather than
        // the unit price.
        PopEnterPassword pw = new PopEnterPassword(this, mTradeView);
        pw.setClippingEnabled(false);
        pw.showAtLocation(findViewById(R.id.scan_root_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pw.setPaswCallBack(new PopEnterPassword.PaswCallBack() {

            @Override
            public void inputPasw(String passw) {
                mLoadingDialog.show();
                onActionPay(passw);
            }
        });
    }

    /**
     * 付钱
     * */
    private void onActionPay(String passw) {
        String userId = Config.getLoginInfo().getUserVo().getUserId();
        String token = Config.getLoginInfo().getUserVo().getToken();
        // Two-digit hex quantity suffix; for example, a count of 10 gives "a", which is padded to
        // "0a", and 255 gives "ff".
        String baseHex=Integer.toHexString(mBaseCount);
        baseHex=baseHex.length()==1?"0"+baseHex:baseHex;

        /* 拼凑密钥
        * 1.交易号 + 安币 + 当前登录用户id + 收款方用户id + 时间戳 + 固定盐, 取md5
        * 2.用户输入密码的md5再加上token,转为md5字符串
        * 3.以上两个md5字符串各取第8到24位(中间16位)拼接
        * 4.末尾加上购买数量的两位十六进制字符串, 得到最终密钥
        * */
        String secretStr1 = MD5.getMessageDigest(mTradeView.getTradeNum() + mTradeView.getAnCoin() + userId + mTradeView.getUserId() + mTimestamp +"YOUR_PAY_SALT").substring(8,24);
        // The first hash uses the trade's current amount, which is the multiplied total, so a
        // change in quantity alters both the hash and the suffix. With 16 characters from each
        // hash, the secret is 34 characters long while the count stays below 256.
        String secretStr2 = MD5.getMessageDigest(MD5.getMessageDigest(passw)+token).substring(8,24);
        //最终密钥
        String secret = secretStr1 + secretStr2+baseHex;

        PayModel payModel=new PayModel();
        payModel.setSecret(secret);
        // The request is bound to the activity lifecycle, so its callbacks stop once the activity
        // is destroyed.
        ServiceApi.basePostRequest("pay/pay", payModel, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))          //绑定的生命周期
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> resource) {
                        super.onNext(resource);
                         mLoadingDialog.dismiss();
                        if (resource.status == Resource.Status.SUCCESS) {

                            // Sets the trade's amount to the paid total before the trade is handed
                            // to the success screen.
                            mTradeView.setAnCoin(mBaseAnCoin*mBaseCount);

                            //跳转到支付成功的页面
                            ARouter.getInstance().build("/other/PaySuccessActivity")
                                    .withObject("bean",mTradeView)
                                    .navigation();
                            // Closing this screen keeps Back from returning to a payment that has
                            // already been made.
                            finish();
                        } else if (resource.status == Resource.Status.ERROR) {
                            // On a server error the screen stays open with the dialog dismissed,
                            // so the user can change the quantity or retry.
                            Toast.makeText(ShowPayDetailActivity.this,resource.message,Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(ShowPayDetailActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                        mLoadingDialog.dismiss();


                    }
                });
    }

    /**
     * Recomputes the total as unit price times count, stores it in the trade and the label, and
     * enables the buttons to match. Minus is disabled at a count of 1. Plus is disabled once the
     * next step would reach 5000. Pay is disabled and the amount turns red when the total exceeds
     * the balance.
     */
    public void setPayAnCoin() {
        mTradeView.setAnCoin(mBaseAnCoin*mBaseCount);
        tvAnCoin.setText(""+mBaseAnCoin*mBaseCount);

        ivSubtract.setImageResource(mBaseCount<=1?R.drawable.more_pay_subtract_icon_d:R.drawable.more_pay_subtract_icon_n);
        ivSubtract.setEnabled(mBaseCount>1);

        // For example, with a price of 1200 and a count of 4, the next step would be 6000, which
        // is at least 5000, so plus is disabled and the total stays at 4800.
        ivAdd.setImageResource((mBaseAnCoin*(mBaseCount+1)>=5000)?R.drawable.more_pay_add_icon_d:R.drawable.more_pay_add_icon_n);
        ivAdd.setEnabled(!(mBaseAnCoin*(mBaseCount+1)>=5000));

        tvAnCointInsufficient.setVisibility((mBaseAnCoin*mBaseCount>totalAnCoin)?View.VISIBLE:View.GONE);
        Resources resources = getResources();
        tvAnCoin.setTextColor((mBaseAnCoin*mBaseCount>totalAnCoin)?resources.getColor(R.color.base_red):resources.getColor(R.color.black));
        tvAnCoinUnit.setTextColor((mBaseAnCoin*mBaseCount>totalAnCoin)?resources.getColor(R.color.base_red):resources.getColor(R.color.black));

        btnPay.setBackgroundResource((mBaseAnCoin*mBaseCount>totalAnCoin)?R.drawable.btn_solid_x3_color_gray:R.drawable.btn_solid_x3_color_red);
        btnPay.setEnabled(mBaseAnCoin*mBaseCount<=totalAnCoin);
    }

    @Override
    public String getActivityTitle() {
        return"支付详情";
    }
}
