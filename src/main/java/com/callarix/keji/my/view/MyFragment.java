/*
 * Builds the personal tab: avatar, name, ID, earnings, coupon count and coin balance, plus rows
 * that open other screens through ARouter. Setup is deferred: onCreateViewLazy sets the layout and
 * schedules init. init binds the views, shows the last saved UserDetailModel from Config, then
 * fetches fresh data from "user/personal". Once init sets isInit, each resume and each time the
 * page becomes visible triggers another fetch. Every successful reply goes through setUI, which
 * also saves the data back to Config for the next start.
 */
package com.callarix.keji.my.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.my.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.SignInDialog;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

@Route(path = "/my/MyFragment")
public class MyFragment extends BaseFragment {
    private ImageView ivHead;
    private TextView tvUserName;
    private TextView tvUserCode;
    private TextView tvAnCoinCount;
    private TextView tvCouponsCount;
    private TextView tvEarnCount;
    private View viewMerchantsLine;
    private View viewMerchants;
    private ImageView ivSign;

    /**
     * Stays false until init has bound the views, so refreshes requested earlier are skipped
     * instead of touching null fields.
     */
    private boolean isInit = false;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_my);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, init runs the first time the main message queue goes idle.
            // Returning false removes the handler, so init runs once.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    init();
                    return false;
                }
            });
        } else {
            // On older versions, init is instead posted to run after a fixed 2000 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            }, 2000);
        }
    }

    private void init() {
        findView();
        // A missing or malformed saved model is ignored; the screen then waits for getData to fill
        // it in.
        try {
            UserDetailModel userDetailInfo = Config.getUserDetailInfo();
            if (userDetailInfo != null) {
                setUI(userDetailInfo);
            }
        } catch (Exception e) {
        }
        getData();
        // Set only after the first getData call, so that first fetch comes from here rather than
        // from onResumeLazy or setUserVisibleHint.
        isInit = true;
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        try {
            // isStart comes from BaseFragment, and both flags must hold before refetching on
            // resume. Any exception from the request setup is swallowed.
            if (isStart && isInit) {
                getData();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches each time the fragment becomes visible, once init has run.
        if (isVisibleToUser && isInit) {
            getData();
        }
    }

    private void findView() {

        ivSign = findViewById(R.id.iv_sign);
        ivHead = findViewById(R.id.iv_head);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserCode = findViewById(R.id.tv_user_code);
        tvAnCoinCount = findViewById(R.id.tv_an_coin_count);
        tvCouponsCount = findViewById(R.id.tv_coupons_count);
        tvEarnCount = findViewById(R.id.tv_earn_count);
        viewMerchantsLine = findViewById(R.id.view_merchants_line);
        viewMerchants = findViewById(R.id.view_merchants);

        findViewById(R.id.view_user_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the login info or user is missing, this throws and the tap does nothing.
                try {
                    ARouter.getInstance().build("/other/UserInfoActivity").withString("user_id", Config.getLoginInfo().getUserVo().getUserId()).navigation();
                } catch (Exception e) {
                }
            }
        });

        findViewById(R.id.view_my_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/WalletActivity").navigation();
            }
        });

        findViewById(R.id.view_coupons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/other/DiscountsActivity").navigation();
            }
        });

        findViewById(R.id.view_pay_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/PayManagerActivity").navigation();
            }
        });

        findViewById(R.id.view_scan_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/other/ScanQrcodeActivity").navigation();
            }
        });


        findViewById(R.id.view_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/other/CollectionActivity").navigation();
            }
        });
        findViewById(R.id.view_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/SettingActivity").navigation();
            }
        });
        findViewById(R.id.view_discount_recent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/DiscountRecentActivity").navigation();
            }
        });
        findViewById(R.id.iv_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SignInDialog(getContext(),R.style.sign_dialog,false).show();
            }
        });

        findViewById(R.id.view_invitation).setOnClickListener(view -> {
            // The URL is handed to BaseWebActivity with the text {token} left in place; this
            // fragment does not insert the token itself.
            ARouter.getInstance().build("/libView/BaseWebActivity").withString("url", Config.WEB_URL + "wl-invite/?token={token}").navigation();
        });
    }

    private void getData() {
        // Sends an empty BaseParamModel and binds the stream to the fragment lifecycle. A reply
        // with any status other than SUCCESS changes nothing on screen.
        ServiceApi.basePostRequest("user/personal", new BaseParamModel(), UserDetailModel.class).compose(RxLifecycleAndroid.bindFragment(lifecycle())).subscribe(new HttpObserver<Resource<UserDetailModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(Resource<UserDetailModel> baseModelResource) {
                super.onNext(baseModelResource);
                if (baseModelResource.status == Resource.Status.SUCCESS) {
                    setUI(baseModelResource.data);
                }
            }
        });
    }

    private void setUI(UserDetailModel userInfo) {
        try {
            // Any null along the way throws and is swallowed. The fields after the failing one
            // then stay unchanged and the model is not saved.
            UserDetailModel.PersonalBean personal = userInfo.getPersonal();
            GlideLoadUtil.loadPathCircleCrop(ivHead, personal.getHeadImage());
            tvUserName.setText(personal.getUsername());
            tvUserCode.setText("ID:" + personal.getCode());

            // "0.##" keeps up to two decimals and drops trailing zeros: 12.50 shows "12.5", 3.0
            // shows "3" and 1.234 shows "1.23".
            DecimalFormat df = new DecimalFormat("0.##");
            tvEarnCount.setText(df.format(personal.getEarn()));
            tvCouponsCount.setText(personal.getDiscountNum() + "");
            tvAnCoinCount.setText(df.format(personal.getAnCoin()));

            // Saving here lets the next init show this data before the network replies.
            Config.saveUserDetailInfo(userInfo);

            // Merchant users see the merchant row and its divider. For everyone else both are set
            // to GONE, so they take no space.
            if (userInfo.getPersonal().isMerchant()) {
                viewMerchantsLine.setVisibility(View.VISIBLE);
                viewMerchants.setVisibility(View.VISIBLE);
            } else {
                viewMerchantsLine.setVisibility(View.GONE);
                viewMerchants.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
    }
}
