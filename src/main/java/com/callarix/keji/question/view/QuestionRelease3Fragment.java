/*
 * Runs the final release step, where the user picks a reward in An coins before submitting. It
 * loads the wallet through ServiceApi.anCoinCount and rounds the balance to two decimals.
 * setAnCoin then enables only the amount buttons the balance covers. Free, 50, 100 and 200 stay
 * disabled for vote questions, while 500 and up depend only on the balance. The chosen amount is
 * kept in selectAnCoin and handed to the activity's submitQuestion. A failed load shows a retry
 * view and is reloaded when the page becomes visible again.
 */
package com.callarix.keji.question.view;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.WalletModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.databinding.FragmentQuestionRelease3Binding;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

@Route(path = "/question/QuestionRelease3Fragment")
public class QuestionRelease3Fragment extends BaseFragment {
    QuestionReleaseActivity mActivity;
    FragmentQuestionRelease3Binding mDataBind;

    private WalletModel mAnCoinCountModel;

    /**
     * Starts true so the first visibility also loads; only a SUCCESS response clears it and
     * onError sets it again.
     */
    private boolean isLoadWalletFalid = true;

    /**
     * -1 means nothing chosen; otherwise it is 0 for free or the coin amount.
     */
    private int selectAnCoin = -1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_question_release_3);
        mDataBind = DataBindingUtil.bind(getContentView());
        initView();
        // setUserVisibleHint also calls getData, so the wallet may be requested more than once.
        getData();
    }

    private void initView() {
        mDataBind.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        mDataBind.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting is blocked until an amount button has been tapped.
                if (selectAnCoin == -1) {
                    ToastUtil.showShort("请选择An币数");
                } else {
                    mActivity.submitQuestion(selectAnCoin);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (QuestionReleaseActivity) activity;
    }

    private void getData() {
        // bindFragment ends the request with the fragment's lifecycle, so the callbacks below stop
        // once that lifecycle ends.
        ServiceApi.anCoinCount().compose(RxLifecycleAndroid.bindFragment(lifecycle()))
                .subscribe(new HttpObserver<Resource<WalletModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Loading state: the overlay shows a progress bar and hides the retry
                        // text.
                        mDataBind.viewRetry.setVisibility(View.VISIBLE);
                        mDataBind.tvRetry.setVisibility(View.GONE);
                        mDataBind.pbRetryGetAnCoint.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Resource<WalletModel> walletModelResource) {
                        super.onNext(walletModelResource);
                        if (walletModelResource.status == Resource.Status.SUCCESS) {
                            isLoadWalletFalid = false;
                            mAnCoinCountModel = walletModelResource.data;
                            // BigDecimal with HALF_UP rounds the balance to two places, for
                            // example 123.456 becomes 123.46, and the rounded value is stored back
                            // into the model.
                            BigDecimal b = new BigDecimal(mAnCoinCountModel.getWallet().getAnCoin());
                            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            mAnCoinCountModel.getWallet().setAnCoin(f1);
                            setAnCoin();
                        }
                        // The overlay closes for any onNext; a non-SUCCESS status leaves
                        // isLoadWalletFalid as it was, so the next visibility reloads.
                        mDataBind.viewRetry.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoadWalletFalid = true;
                        Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                        mDataBind.viewRetry.setVisibility(View.VISIBLE);
                        mDataBind.tvRetry.setVisibility(View.VISIBLE);
                        mDataBind.pbRetryGetAnCoint.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Returns null until a load has succeeded.
     */
    public WalletModel getWalletModel() {
        return mAnCoinCountModel;
    }

    /**
     * A question counts as a vote question whenever the activity holds a vote edit model.
     */
    private boolean isVoteQuestion(){
        return mActivity.getVoteEditModel() != null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page is shown while no load has succeeded yet.
        if (isVisibleToUser && isLoadWalletFalid) {
            getData();
        }
    }

    /**
     * Resets every button to enabled or disabled styling, which also clears any selected
     * highlight. For example, a balance of 150 on a non-vote question enables 50 and 100, disables
     * 200 and above, and leaves free dependent on isFree.
     */
    private void setAnCoin() {
        if (mAnCoinCountModel == null) {
            return;
        }
        WalletModel.WalletBean walletModel = mAnCoinCountModel.getWallet();
        boolean isVoteQuestion = isVoteQuestion();
        mDataBind.tvAnCoin.setText(walletModel.getAnCoin() + "");
        if (walletModel.isFree() && !isVoteQuestion) {
            setCanClickBtn(mDataBind.tvFree);
        } else {
            setCannClickBtn(mDataBind.tvFree);
        }
        if (walletModel.getAnCoin() >= 50 && !isVoteQuestion) {
            setCanClickBtn(mDataBind.tv50);
        } else {
            setCannClickBtn(mDataBind.tv50);
        }
        if (walletModel.getAnCoin() >= 100 && !isVoteQuestion) {
            setCanClickBtn(mDataBind.tv100);
        } else {
            setCannClickBtn(mDataBind.tv100);
        }

        if (walletModel.getAnCoin() >= 200 && !isVoteQuestion) {
            setCanClickBtn(mDataBind.tv200);
        } else {
            setCannClickBtn(mDataBind.tv200);
        }

        if (walletModel.getAnCoin() >= 500) {
            setCanClickBtn(mDataBind.tv500);
        } else {
            setCannClickBtn(mDataBind.tv500);
        }

        if (walletModel.getAnCoin() >= 1000) {
            setCanClickBtn(mDataBind.tv1000);
        } else {
            setCannClickBtn(mDataBind.tv1000);
        }

        if (walletModel.getAnCoin() >= 2000) {
            setCanClickBtn(mDataBind.tv2000);
        } else {
            setCannClickBtn(mDataBind.tv2000);
        }
    }

    /**
     * setAnCoin runs first to wipe the previous highlight, so only the tapped button ends up
     * highlighted.
     */
    private View.OnClickListener mAnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setAnCoin();
            if (v.getId() == mDataBind.tvFree.getId()) {
                selectAnCoin = 0;
            } else if (v.getId() == mDataBind.tv50.getId()) {
                selectAnCoin = 50;
            } else if (v.getId() == mDataBind.tv100.getId()) {
                selectAnCoin = 100;
            } else if (v.getId() == mDataBind.tv200.getId()) {
                selectAnCoin = 200;
            } else if (v.getId() == mDataBind.tv500.getId()) {
                selectAnCoin = 500;
            } else if (v.getId() == mDataBind.tv1000.getId()) {
                selectAnCoin = 1000;
            } else if (v.getId() == mDataBind.tv2000.getId()) {
                selectAnCoin = 2000;
            }
            setSelectBtnRes((TextView) v);
            checkCanNext();
        }
    };

    /**
     * The shared listener is attached only here, and setCannClickBtn removes it, so disabled
     * amounts cannot change selectAnCoin.
     */
    private void setCanClickBtn(TextView tv) {
        tv.setEnabled(true);
        tv.setBackgroundResource(R.drawable.comm_ellipse_an_coin_n);
        tv.setOnClickListener(mAnClickListener);
        tv.setTextColor(getResources().getColor(R.color.base_red));
    }

    private void setCannClickBtn(TextView tv) {
        tv.setEnabled(false);
        tv.setBackgroundResource(R.drawable.comm_ellipse_an_coin_d);
        tv.setOnClickListener(null);
        tv.setTextColor(Color.parseColor("#CACBCC"));
    }

    /**
     * Changes only the look; the button's listener and enabled state stay as setAnCoin left them.
     */
    private void setSelectBtnRes(TextView tv) {
        tv.setBackgroundResource(R.drawable.comm_ellipse_an_coin_h);
        tv.setTextColor(getResources().getColor(R.color.white));
    }

    private void checkCanNext() {
        // Strong red once any amount, including free, has been chosen; pale otherwise.
        mDataBind.btnNext.setUnPressedColor(Color.parseColor(selectAnCoin != -1 ? "#FF4050" : "#FFCCD0"));
    }

}
