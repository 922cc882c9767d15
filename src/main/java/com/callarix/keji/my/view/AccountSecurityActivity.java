/*
 * Lets a signed-in user see cached account details, bind or unbind WeChat, and open the screens
 * for changing the password or phone number or for cancelling the account. Every time the screen
 * resumes, setView redraws the avatar, names and both binding badges from the login info held by
 * Config. Tapping the WeChat row, after a confirm dialog when already bound, registers mHandler
 * for the WeChat login event and sends an auth request. When that event arrives, the handler posts
 * a "user/bind" request, and on success the cached flag is flipped, saved and redrawn.
 */
package com.callarix.keji.my.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.WXUserinfoModel;
import com.callarix.keji.my.R;
import com.callarix.keji.my.model.BindParamModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

@Route(path = "/my/AccountSecurityActivity")
public class AccountSecurityActivity extends BaseActivity {
    Toolbar toolbar;
    ImageView ivHead;
    TextView tvUsername;
    TextView tvCode;
    TextView tvTelephone;
    TextView tvWechat;
    TextView tvQQ;
    /**
     * Indeterminate progress dialog built once in onCreate. actionQQ shows it and both outcomes of
     * actionBind dismiss it, so it must exist before either runs.
     */
    private MaterialDialog mLoadingDialog;


    /**
     * Receives the WeChat login result on the main thread; messages with any other what value are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Config.WXLOGIN_MSG) {
                WXUserinfoModel bean = (WXUserinfoModel) msg.obj;
                BindParamModel paramModel = new BindParamModel();
                // Type 3 marks a WeChat bind, and actionBind checks the same number to decide
                // which cached flag to flip.
                paramModel.setType(3);
                paramModel.setUnionId(bean.getUnionid());
                actionBind(paramModel);
                // Unregistering after the first result stops a later WeChat login event from
                // starting another bind through this screen; actionWechat registers again on each
                // tap.
                Config.unRegisterWXLoginEvent(mHandler);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingDialog = new MaterialDialog.Builder(this)
                .content("")
                .cancelable(true)
                .progress(true, 0)
                .build();
        findViewById(R.id.view_cancel_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/CancelAccountActivity").navigation();
            }
        });
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        ivHead = findViewById(R.id.iv_head);
        tvUsername = findViewById(R.id.tv_username);
        tvCode = findViewById(R.id.tv_code);
        tvTelephone = findViewById(R.id.tv_telephone);
        tvWechat = findViewById(R.id.tv_wechat);
        tvQQ = findViewById(R.id.tv_qq);
        findViewById(R.id.view_bind_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBindWechat();
            }
        });
        findViewById(R.id.view_bind_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBindQQ();
            }
        });
        findViewById(R.id.view_modify_pasw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/ModifyPswActivity").navigation();
            }
        });
        findViewById(R.id.view_modify_telephone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/ModifyTelephoneActivity").navigation();
            }
        });
    }

    /**
     * Redrawing on every resume, not just once in onCreate, makes the screen reflect the cached
     * login info after returning from the screens it opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setView();
    }

    /**
     * Reads Config.getLoginInfo().getUserVo() without a null check, so a logged-in user must be
     * cached. Each badge gets a red background with white text when bound, and a grey style with
     * the other label when not.
     */
    private void setView() {
        LoginModel.UserVoBean bean = Config.getLoginInfo().getUserVo();
        GlideLoadUtil.loadPathCircleCrop(ivHead, bean.getHeadImage());
        tvUsername.setText(bean.getUsername());
        tvCode.setText(bean.getCode());
        tvTelephone.setText(bean.getTelephone());
        if (bean.isWechat()) {
            tvWechat.setBackgroundResource(R.drawable.btn_solid_red);
            tvWechat.setText("已绑定");
            tvWechat.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvWechat.setBackgroundResource(R.drawable.btn_solid_alle);
            tvWechat.setText("绑定");
            tvWechat.setTextColor(getResources().getColor(R.color.all6));
        }
        if (bean.isQq()) {
            tvQQ.setBackgroundResource(R.drawable.btn_solid_red);
            tvQQ.setText("已绑定");
            tvQQ.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvQQ.setBackgroundResource(R.drawable.btn_solid_alle);
            tvQQ.setText("绑定");
            tvQQ.setTextColor(getResources().getColor(R.color.all6));

        }

    }

    /**
     * Binding and unbinding both go through actionWechat; the only difference is that an already
     * bound account must first confirm in a dialog, and choosing cancel does nothing.
     */
    public void onClickBindWechat() {
        if (Config.getLoginInfo().getUserVo().isWechat()) {
            new MaterialDialog.Builder(this)
                    .content("是否解除绑定微信？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            actionWechat();
                        }
                    })
                    .show();
        } else {
            actionWechat();
        }
    }

    /**
     * The handler is registered before the auth request is sent, so it is already listening by the
     * time a result can come back. The request asks for the snsapi_userinfo scope with the fixed
     * state "app_wechat".
     */
    private void actionWechat() {
        Config.registerWXLoginEvent(mHandler);
        IWXAPI api = WXAPIFactory.createWXAPI(this, Config.wechat_appid, false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "app_wechat";
        api.sendReq(req);
    }

    /**
     * Same confirm-then-act flow as onClickBindWechat, but checks the cached QQ flag.
     */
    public void onClickBindQQ() {
        if (Config.getLoginInfo().getUserVo().isQq()) {
            new MaterialDialog.Builder(this)
                    .content("是否解除绑定QQ？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            actionQQ();
                        }
                    })
                    .show();
        } else {
            actionQQ();
        }
    }

    private void actionQQ() {
        mLoadingDialog.show();

    }

    /**
     * paramModel is final so the observer can read its type after the request completes. The
     * stream is bound to the activity lifecycle through RxLifecycle, so it ends if the activity is
     * destroyed first.
     */
    private void actionBind(final BindParamModel paramModel) {

        ServiceApi.basePostRequest("user/bind", paramModel, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> BaseModelResource) {
                        super.onNext(BaseModelResource);
                        // On success the cached flag is inverted rather than set to true, so one
                        // path serves both bind and unbind. For example, a bound WeChat (true)
                        // becomes false after a confirmed unbind. The updated model is then saved
                        // and setView redraws from it.
                        if (BaseModelResource.status == Resource.Status.SUCCESS) {
                            LoginModel bean = Config.getLoginInfo();
                            if (paramModel.getType() == 3) {
                                bean.getUserVo().setWechat(!bean.getUserVo().isWechat());
                            } else if (paramModel.getType() == 4) {
                                bean.getUserVo().setQq(!bean.getUserVo().isQq());
                            }
                            Config.saveLoginInfo(bean);
                            setView();
                        } else {
                            // A non-success result shows the server's message; the dialog is
                            // dismissed after either branch.
                            ToastUtil.showShort(BaseModelResource.message);
                        }
                        mLoadingDialog.dismiss();
                    }

                    // Errors that reach onError leave the cached flags untouched and show a
                    // generic failure toast.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismiss();
                        Toast.makeText(AccountSecurityActivity.this, "操作失败", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    public String getActivityTitle() {
        return "账户安全";
    }
}
