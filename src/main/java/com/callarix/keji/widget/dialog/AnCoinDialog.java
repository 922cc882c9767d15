/*
 * Dialog for choosing an AnCoin amount tier. onCreate builds the views and requests the balance
 * through ServiceApi.anCoinCount. When the response arrives, the balance is rounded and stored in
 * qnaAnNum, and initView enables each tier the balance covers: the free tier and 10 to 200 only
 * outside vote mode, and 500 to 2000 only in vote mode. Clicking a tier highlights it, records its
 * amount in selectAnCoin and enables submit. Submit then hands selectAnCoin to the AnCoinClick
 * callback and dismisses. Until the balance has loaded, qnaAnNum is null and tier clicks are
 * ignored.
 */
package com.callarix.keji.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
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

import com.callarix.keji.R;
import com.callarix.keji.model.AnCoinCountModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

public class AnCoinDialog extends Dialog implements View.OnClickListener {
    private TextView tvAnCoinCount, tv10, tv20, tv50, tv100, tv200, tv500, tv1000, tv2000, tvFree;
    private Button btSubmit;

    /**
     * Background drawable ids and resolved colours for selectable and unselectable tiers; they are
     * set in onCreate and reused when a highlighted tier is reset.
     */
    private int canSelectBg, canntSelectBg, canSelectColor, canntSelectColor;

    private AnCoinClick anCoinClick;

    /**
     * Null until the balance request succeeds; onClick relies on this to ignore taps before the
     * data exists.
     */
    private AnCoinCountModel.DataBean qnaAnNum;

    private View pbLoading;

    /**
     * Selects which tier group may be enabled: the small tiers when false, the 500 to 2000 tiers
     * when true.
     */
    private boolean isVote = false;

    public AnCoinDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, boolean isVote) {
        super(context, cancelable, cancelListener);
        this.isVote = isVote;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_an_coin);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // An empty BitmapDrawable replaces the default window background, and dimAmount 0.5
        // half-darkens what lies behind the dialog.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);

        // Stays visible until the balance request finishes, whether it succeeds or fails.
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
        tvFree.setOnClickListener(this);
        tv10.setOnClickListener(this);
        tv20.setOnClickListener(this);
        tv50.setOnClickListener(this);
        tv100.setOnClickListener(this);
        tv200.setOnClickListener(this);
        tv500.setOnClickListener(this);
        tv1000.setOnClickListener(this);
        tv2000.setOnClickListener(this);
        initTextView();
        // The request starts after the views exist, because its handlers update them.
        getAnCoinCount();

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends -1 if no tier has been clicked, since selectAnCoin only changes in
                // onClick.
                if (anCoinClick != null) {
                    anCoinClick.OnAnCoinClick(selectAnCoin);
                }
                dismiss();
            }
        });
    }

    private void initTextView() {
        // The balance and the numeric tiers share one typeface; the free tier keeps the font from
        // its layout.
        Typeface typeface = TypeFaceUtil.getDINCondBoldTypeFace();
        tvAnCoinCount.setTypeface(typeface);
        tv10.setTypeface(typeface);
        tv20.setTypeface(typeface);
        tv50.setTypeface(typeface);
        tv100.setTypeface(typeface);
        tv200.setTypeface(typeface);
        tv500.setTypeface(typeface);
        tv1000.setTypeface(typeface);
        tv2000.setTypeface(typeface);
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Runs the request once per onCreate. On success it rounds the balance half up to two
     * decimals, for example 12.3456 becomes 12.35, then stores the data and refreshes the tiers.
     * On failure it shows a short toast and hides the progress view, and qnaAnNum stays null.
     */
    private void getAnCoinCount() {
        BaseParamModel baseParamModel = new BaseParamModel();
        ServiceApi.anCoinCount(baseParamModel, AnCoinCountModel.class)
                .subscribe(new HttpObserver<AnCoinCountModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(AnCoinCountModel baseModel) {
                        super.onNext(baseModel);
                        pbLoading.setVisibility(View.GONE);
                        double value = new BigDecimal(baseModel.getData().getAnCoin()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        qnaAnNum = baseModel.getData();
                        qnaAnNum.setAnCoin(value);
                        initView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        pbLoading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Shows the dialog the same way as show().
     */
    public void showDialog() {
        super.show();
    }

    /**
     * Each tier is styled selectable only when the balance reaches its amount and the mode
     * matches; otherwise it is greyed and disabled so it gets no clicks. For example, a balance of
     * 150 outside vote mode enables 10, 20, 50 and 100, plus free if the data marks it free. A
     * balance of 1200 in vote mode enables only 500 and 1000.
     */
    private void initView() {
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

        // Concatenation prints the rounded double as-is, so 150 shows as 150.0.
        tvAnCoinCount.setText("" + qnaAnNum.getAnCoin());
    }

    private void changeSure(boolean can) {
        if (can) {
            // Submit becomes usable only through this call, and onClick always passes true.
            btSubmit.setEnabled(true);
            btSubmit.setBackgroundResource(R.drawable.border_radius_x5_color_red);
        } else {
            btSubmit.setEnabled(false);
            btSubmit.setBackgroundResource(R.drawable.border_radius_x5_color_ddd);
        }
    }

    /**
     * The tier highlighted last, restored to the selectable style when another tier is clicked.
     */
    private TextView oldSelect;
    /**
     * -1 means no tier chosen yet; the free tier maps to 0.
     */
    private int selectAnCoin = -1;

    @Override
    public void onClick(View v) {
        // Tiers cannot be chosen until the balance has loaded successfully.
        if (qnaAnNum == null) {
            return;
        }
        // Only one tier is highlighted at a time: the previous one returns to the selectable look
        // before the clicked one turns solid red.
        if (oldSelect != null) {
            oldSelect.setBackgroundResource(canSelectBg);
            oldSelect.setTextColor(canSelectColor);
        }
        oldSelect = (TextView) v;
        oldSelect.setTextColor(getContext().getResources().getColor(R.color.white));
        oldSelect.setBackgroundResource(R.drawable.btn_solid_red);
        // Maps the clicked view to its amount.
        switch (v.getId()) {
            case R.id.tv_free:
                selectAnCoin = 0;
                break;
            case R.id.tv_10:
                selectAnCoin = 10;
                break;
            case R.id.tv_20:
                selectAnCoin = 20;
                break;
            case R.id.tv_50:
                selectAnCoin = 50;
                break;
            case R.id.tv_100:
                selectAnCoin = 100;
                break;
            case R.id.tv_200:
                selectAnCoin = 200;
                break;
            case R.id.tv_500:
                selectAnCoin = 500;
                break;
            case R.id.tv_1000:
                selectAnCoin = 1000;
                break;
            case R.id.tv_2000:
                selectAnCoin = 2000;
                break;
        }
        changeSure(true);
    }

    public void setClickCallBack(AnCoinClick anCoinClick) {
        this.anCoinClick = anCoinClick;
    }

    /**
     * Receives the chosen amount when submit is pressed.
     */
    public static abstract class AnCoinClick {
        public abstract void OnAnCoinClick(int anCoin);
    }
}
