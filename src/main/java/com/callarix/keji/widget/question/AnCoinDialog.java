/*
 * Shows a dialog where the user picks an amount of 安币 (free, or 10 to 2000) and reports the choice
 * through an AnCoinClick callback. The balance comes either from a WalletModel passed to the
 * constructor or, when that is null, from the ServiceApi.anCoinCount request started in onCreate.
 * Once loaded, setAnCoin rounds the balance and initView enables options by balance and mode: the
 * vote mode allows only 500 and up, the other mode allows only free through 200. Tapping an
 * enabled option highlights it, records its amount and enables the submit button. Submit then
 * passes the amount to the callback and dismisses.
 */
package com.callarix.keji.widget.question;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.callarix.keji.base.Resource;
import com.callarix.keji.model.WalletModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.wllibrary.R;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

public class AnCoinDialog extends Dialog implements View.OnClickListener {

    private TextView tvAnCoinCount;//安币数量
    /**
     * oldSelect holds the option currently drawn as selected, so the next tap can give it back the
     * selectable style.
     */
    private TextView tvFree, tv10, tv20, tv50, tv100, tv200, tv500, tv1000, tv2000, oldSelect;//免费及10-2000安币选项
    private Button btSubmit;
    /**
     * The two Bg fields hold drawable resource ids, while the two Color fields hold color values
     * resolved in onCreate.
     */
    private int canSelectBg, canntSelectBg, canSelectColor, canntSelectColor;
    /**
     * Stays null until a balance has loaded, and onClick relies on that to ignore taps made
     * earlier or after a failed load.
     */
    private WalletModel.WalletBean qnaAnNum;
    private WalletModel mAnCoinCountModel;
    private AnCoinClick anCoinClick;
    private View pbLoading;

    /*
         isVote true为投票，只可选500及以上；false时只可选免费及200及以下
         */
    private boolean isVote = false;
    /**
     * -1 means no option has been tapped yet, and free maps to 0; this value goes to the callback
     * unchanged on submit.
     */
    private int selectAnCoin = -1;

    /**
     * A non-null mAnCoinCountModel makes onCreate style the options at once without any request;
     * null makes it fetch the balance over the network.
     */
    public AnCoinDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener,
                        boolean isVote, WalletModel mAnCoinCountModel) {
        super(context, cancelable, cancelListener);
        this.isVote = isVote;
        this.mAnCoinCountModel = mAnCoinCountModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_an_coin);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An empty BitmapDrawable draws nothing, so only the layout's own background shows around
        // the content.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);
        pbLoading = findViewById(R.id.pb_loading);
        canSelectBg = R.drawable.comm_ellipse_while_stroke_x1_alla;
        canntSelectBg = R.drawable.comm_ellipse_while_stroke_x1_alld;
        canSelectColor = getContext().getResources().getColor(R.color.alla);
        canntSelectColor = getContext().getResources().getColor(R.color.alld);
        tvAnCoinCount = findViewById(R.id.tv_an_coin_count);
        tvFree = findViewById(R.id.tv_free);
        tv10 = findViewById(R.id.tv_10);
        tv20 = findViewById(R.id.tv_20);
        tv50 = findViewById(R.id.tv_50);
        tv100 = findViewById(R.id.tv_100);
        tv200 = findViewById(R.id.tv_200);
        tv500 = findViewById(R.id.tv_500);
        tv1000 = findViewById(R.id.tv_1000);
        tv2000 = findViewById(R.id.tv_2000);
        btSubmit = findViewById(R.id.bt_submit);
        //免费
        tvFree.setOnClickListener(this);
        //10安币
        tv10.setOnClickListener(this);
        //20安币
        tv20.setOnClickListener(this);
        //50安币
        tv50.setOnClickListener(this);
        //100安币
        tv100.setOnClickListener(this);
        //200安币
        tv200.setOnClickListener(this);
        //500安币
        tv500.setOnClickListener(this);
        //1000安币
        tv1000.setOnClickListener(this);
        //2000安币
        tv2000.setOnClickListener(this);
        // This runs only after every option view is found and given its listener, because with a
        // preloaded model it styles those views synchronously.
        getAnCoinCount();
        //提交按钮
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives selectAnCoin as it stands, and the dialog is dismissed
                // whether or not a callback is set.
                if (anCoinClick != null){
                    anCoinClick.OnAnCoinClick(selectAnCoin);
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * On the network path the options stay as the layout defines them, and taps are ignored, until
     * onNext or onError runs.
     */
    private void getAnCoinCount() {
        /*
            查询安币数量，再判断弹出层样子
         */
        if (mAnCoinCountModel != null){
            setAnCoin();
        }else{
            ServiceApi.anCoinCount()
                    .subscribe(new HttpObserver<Resource<WalletModel>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);

                        }

                        @Override
                        public void onNext(Resource<WalletModel> resource) {
                            super.onNext(resource);
                            if (resource.status == Resource.Status.SUCCESS) {
                                mAnCoinCountModel = resource.data;
                                setAnCoin();
                            } else {
                                // On a failed status the loading view is hidden and all nine
                                // options are disabled; qnaAnNum stays null, so nothing can be
                                // selected.
                                pbLoading.setVisibility(View.GONE);
                                disableAnCoinOptions();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Toast.makeText(getContext(),"加载失败", Toast.LENGTH_SHORT).show();
                            pbLoading.setVisibility(View.GONE);
                            disableAnCoinOptions();
                        }
                    });
        }
    }

    /**
     * Greys out and disables all nine options together; it is used only on the two failure paths.
     */
    private void disableAnCoinOptions() {
        TextView[] options = {tvFree, tv10, tv20, tv50, tv100, tv200, tv500, tv1000, tv2000};
        for (TextView option : options) {
            option.setBackgroundResource(canntSelectBg);
            option.setTextColor(canntSelectColor);
            option.setEnabled(false);
        }
    }

    private void setAnCoin(){
        pbLoading.setVisibility(View.GONE);
        // Rounds the balance half-up to two decimals, so for example 10.456 becomes 10.46, and
        // writes the result back with setAnCoin so later checks and the label use it.
        double userAnCoin = new BigDecimal(mAnCoinCountModel.getWallet().getAnCoin())
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        qnaAnNum = mAnCoinCountModel.getWallet();
        qnaAnNum.setAnCoin(userAnCoin);
        initView();
    }

    public void showDialog(){
        super.show();
    }

    /**
     * An enabled option gets no setEnabled(true) call and keeps the layout's enabled state.
     * Example with a balance of 150 and isVote false: free (if the wallet is free), 10, 20, 50 and
     * 100 are selectable, while 200 and above are disabled.
     */
    private void initView() {
        /*
            UI显示，可选的安币使用可选样式，不可选的使用不可选样式并禁用
         */
        if (qnaAnNum.isFree() && !isVote) {
            tvFree.setBackgroundResource(canSelectBg);
            tvFree.setTextColor(canSelectColor);
        } else {
            tvFree.setBackgroundResource(canntSelectBg);
            tvFree.setTextColor(canntSelectColor);
            tvFree.setEnabled(false);
        }

        if (qnaAnNum.getAnCoin() >= 10 && !isVote) {
            tv10.setBackgroundResource(canSelectBg);
            tv10.setTextColor(canSelectColor);
        } else {
            tv10.setBackgroundResource(canntSelectBg);
            tv10.setTextColor(canntSelectColor);
            tv10.setEnabled(false);
        }
        if (qnaAnNum.getAnCoin() >= 20 && !isVote) {
            tv20.setBackgroundResource(canSelectBg);
            tv20.setTextColor(canSelectColor);
        } else {
            tv20.setBackgroundResource(canntSelectBg);
            tv20.setTextColor(canntSelectColor);
            tv20.setEnabled(false);
        }
        if (qnaAnNum.getAnCoin() >= 50 && !isVote) {
            tv50.setBackgroundResource(canSelectBg);
            tv50.setTextColor(canSelectColor);
        } else {
            tv50.setBackgroundResource(canntSelectBg);
            tv50.setTextColor(canntSelectColor);
            tv50.setEnabled(false);
        }
        if (qnaAnNum.getAnCoin() >= 100 && !isVote) {
            tv100.setBackgroundResource(canSelectBg);
            tv100.setTextColor(canSelectColor);
        } else {
            tv100.setBackgroundResource(canntSelectBg);
            tv100.setTextColor(canntSelectColor);
            tv100.setEnabled(false);
        }
        if (qnaAnNum.getAnCoin() >= 200 && !isVote) {
            tv200.setBackgroundResource(canSelectBg);
            tv200.setTextColor(canSelectColor);
        } else {
            tv200.setBackgroundResource(canntSelectBg);
            tv200.setTextColor(canntSelectColor);
            tv200.setEnabled(false);
        }
        // From here on the conditions require isVote, so in the non-vote mode 500, 1000 and 2000
        // are always disabled.
        if (qnaAnNum.getAnCoin() >= 500 && isVote) {
            tv500.setBackgroundResource(canSelectBg);
            tv500.setTextColor(canSelectColor);
        } else {
            tv500.setBackgroundResource(canntSelectBg);
            tv500.setTextColor(canntSelectColor);
            tv500.setEnabled(false);
        }
        if (qnaAnNum.getAnCoin() >= 1000 && isVote) {
            tv1000.setBackgroundResource(canSelectBg);
            tv1000.setTextColor(canSelectColor);
        } else {
            tv1000.setBackgroundResource(canntSelectBg);
            tv1000.setTextColor(canntSelectColor);
            tv1000.setEnabled(false);
        }
        if (qnaAnNum.getAnCoin() >= 2000 && isVote) {
            tv2000.setBackgroundResource(canSelectBg);
            tv2000.setTextColor(canSelectColor);
        } else {
            tv2000.setBackgroundResource(canntSelectBg);
            tv2000.setTextColor(canntSelectColor);
            tv2000.setEnabled(false);
        }
        // Concatenating with an empty string turns the rounded double into text, for example
        // "10.46".
        tvAnCoinCount.setText("" + qnaAnNum.getAnCoin());
    }

    /**
     * Enables the submit button with a red background, or disables it with a grey one; this class
     * only calls it with true, after a tap.
     */
    private void changeSure(boolean isChanged) {
        //改变确定按钮的uI
        if (isChanged) {
            btSubmit.setEnabled(true);
            btSubmit.setBackgroundResource(R.drawable.border_radius_x5_color_red);
        } else {
            btSubmit.setEnabled(false);
            btSubmit.setBackgroundResource(R.drawable.border_radius_x5_color_ddd);
        }
    }

    @Override
    public void onClick(View v) {
        // Options cannot be chosen until the balance has loaded.
        if (qnaAnNum == null) {
            return;
        }
        //选中的安币数量变红
        if (oldSelect != null) {
            oldSelect.setBackgroundResource(canSelectBg);
            oldSelect.setTextColor(canSelectColor);
        }
        oldSelect = (TextView) v;
        oldSelect.setTextColor(getContext().getResources().getColor(R.color.white));
        oldSelect.setBackgroundResource(R.drawable.btn_solid_red);
        // An id not listed here leaves selectAnCoin unchanged, but the view still gets highlighted
        // and submit is enabled.
        int i = v.getId();
        if (i == R.id.tv_free) {
            selectAnCoin = 0;
        } else if (i == R.id.tv_10) {
            selectAnCoin = 10;
        } else if (i == R.id.tv_20) {
            selectAnCoin = 20;
        } else if (i == R.id.tv_50) {
            selectAnCoin = 50;
        } else if (i == R.id.tv_100) {
            selectAnCoin = 100;
        } else if (i == R.id.tv_200) {
            selectAnCoin = 200;
        } else if (i == R.id.tv_500) {
            selectAnCoin = 500;
        } else if (i == R.id.tv_1000) {
            selectAnCoin = 1000;
        } else if (i == R.id.tv_2000) {
            selectAnCoin = 2000;
        }
        changeSure(true);
    }

    public void setClickCallBack(AnCoinClick anCoinClick) {
        this.anCoinClick = anCoinClick;
    }

    /*
        提交所选安币数量的回调
     */
    public static abstract class AnCoinClick {
        public abstract void OnAnCoinClick(int anCoin);
    }

}
