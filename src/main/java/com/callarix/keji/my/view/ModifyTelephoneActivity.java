/*
 * Lets the user replace the bound phone number with a new one verified by an SMS code. Tapping the
 * code button locks it behind a 60-second countdown and checks the new number with
 * ServiceApi.checkTelephone. Only if that succeeds is the code requested, and any failure on that
 * path resets the button through the timer's onFinish. Submitting validates the inputs and posts
 * them to "user/bind", closing the screen on success. The area code in tvAreaCode is set by
 * EventBus events and stripped of "+" before every request.
 */
package com.callarix.keji.my.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.SelectAreaCodeEvent;
import com.callarix.keji.my.R;
import com.callarix.keji.my.model.BindParamModel;
import com.callarix.keji.my.model.paramModel.CheckTelephoneParamModel;
import com.callarix.keji.my.model.paramModel.VerifyParamModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/my/ModifyTelephoneActivity")
public class ModifyTelephoneActivity extends BaseActivity {

    Toolbar toolbar;
    TextView tvAreaCode;
    TextView tvOldTelephone;
    EditText etNewTelephone;
    EditText etVerify;
    TextView tvVertical;
    LoadingDialog mLoadingdialog;

    /**
     * Plain intent with no extras; the screen takes everything it needs from Config's saved login
     * info.
     */
    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, ModifyTelephoneActivity.class));
    }

    @Override
    public String getActivityTitle() {
        return "更换手机";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_telephone);

        // Must run before setSupportActionBar and initView, which use the toolbar and text fields
        // it assigns.
        findView();

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created once per activity and reused by actionBind on every submit.
        mLoadingdialog = new LoadingDialog(this);
        initView();

    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        tvOldTelephone = findViewById(R.id.tv_old_telephone);
        etNewTelephone = findViewById(R.id.et_new_telephone);
        etVerify = findViewById(R.id.et_verify);
        tvVertical = findViewById(R.id.tv_vertical);
        tvAreaCode = findViewById(R.id.tv_area_code);

        findViewById(R.id.tv_vertical).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickVertify();
            }
        });

        findViewById(R.id.view_area_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLocationCode();
            }
        });

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSubmit();
            }
        });
    }

    private void initView() {
        // Assumes a logged-in user: if the login info or its user object is null, this throws and
        // onCreate fails.
        LoginModel.UserVoBean userInfo = Config.getLoginInfo().getUserVo();
        tvOldTelephone.setText(userInfo.getTelephone());

    }

    /**
     * Counts 60 seconds in 1-second ticks, and the label shows whole seconds left. For example,
     * 42,700 ms remaining gives 42700 / 1000 = 42, so the label reads "重新获取(42)". onTick only runs
     * after start(), by which time findView has set tvVertical.
     */
    private CountDownTimer mVerifyCountDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvVertical.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // also called directly to reset the button, so stop any pending ticks
            cancel();
            tvVertical.setEnabled(true);
            tvVertical.setBackgroundResource(R.drawable.btn_solid_red);
            tvVertical.setText("获取验证码");
            tvVertical.setTextColor(getResources().getColor(R.color.white));
        }
    };

    /**
     * The button is disabled and the countdown started before any check. Every early exit below
     * therefore calls onFinish to re-enable it.
     */
    public void onClickVertify() {

        tvVertical.setEnabled(false);
        tvVertical.setBackgroundResource(R.drawable.btn_solid_alle);
        tvVertical.setTextColor(getResources().getColor(R.color.all9));
        mVerifyCountDownTimer.start();

        String telephone = etNewTelephone.getText().toString();
        // Removes every "+" from the shown code, so "+852" becomes "852".
        String areaCode = tvAreaCode.getText().toString().replace("+", "");
        if (TextUtils.isEmpty(telephone)) {
            Toast.makeText(this, "请输入手机", Toast.LENGTH_SHORT).show();
            mVerifyCountDownTimer.onFinish();
            return;
        }
        CheckTelephoneParamModel paramModel = new CheckTelephoneParamModel();
        paramModel.setAreaCode(areaCode);
        paramModel.setTelephone(telephone);

        // Bound to the activity lifecycle, so the lifecycle ends the stream instead of letting it
        // outlive the screen.
        ServiceApi.checkTelephone(paramModel).compose(RxLifecycleAndroid.bindActivity(lifecycle())).
                subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        if (baseModelResource.status == Resource.Status.SUCCESS) {
                            // The code is requested only after the server accepts the number; the
                            // countdown keeps running meanwhile.
                            getVerifyCode();
                        } else {
                            Toast.makeText(ModifyTelephoneActivity.this, baseModelResource.message, Toast.LENGTH_SHORT).show();
                            mVerifyCountDownTimer.onFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(ModifyTelephoneActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                        mVerifyCountDownTimer.onFinish();
                    }
                });
    }

    public void onClickLocationCode() {
        ARouter.getInstance().build("/account/AreaCodeActivity").navigation();
    }

    /**
     * Reads the same three inputs as onClickVertify. An empty number or code stops here with a
     * toast, and nothing is sent.
     */
    public void onClickSubmit() {
        String telephone = etNewTelephone.getText().toString();
        String verifyCode = etVerify.getText().toString();
        String areaCode = tvAreaCode.getText().toString().replace("+", "");

        if (TextUtils.isEmpty(telephone)) {
            Toast.makeText(this, "请输入手机", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        actionBind(verifyCode, areaCode, telephone);

    }


    /**
     * type is fixed at 1, the same value getVerifyCode sends with the code request. The loading
     * dialog is shown before posting and dismissed in both onNext and onError.
     */
    public void actionBind(String code, String areaCode, String telephone) {
        BindParamModel paramModel = new BindParamModel();
        paramModel.setAreaCode(areaCode);
        paramModel.setTelephone(telephone);
        paramModel.setVerifyCode(code);
        paramModel.setType(1);
        mLoadingdialog.show();
        ServiceApi.basePostRequest("user/bind", paramModel, BaseModel.class).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> baseModelResource) {
                super.onNext(baseModelResource);
                mLoadingdialog.dismiss();
                // Only SUCCESS closes the screen; any other status shows the server's message and
                // leaves the inputs for another try.
                if (baseModelResource.status == Resource.Status.SUCCESS) {
                    Toast.makeText(ModifyTelephoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ModifyTelephoneActivity.this, baseModelResource.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mLoadingdialog.dismiss();
                Toast.makeText(ModifyTelephoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks the number again, then posts type 1 with the area code and number to Config.HEADAPI +
     * "user/verifyCode" without a token. Only onError is overridden here: it toasts the error and
     * resets the button. onNext is left to HttpObserver, so after a reply the countdown runs until
     * it ends.
     */
    public void getVerifyCode() {

        String telephone = etNewTelephone.getText().toString();
        String areaCode = tvAreaCode.getText().toString().replace("+", "");

        if (TextUtils.isEmpty(telephone)) {
            Toast.makeText(this, "请输入手机", Toast.LENGTH_SHORT).show();
            return;
        }

        VerifyParamModel verifyParamModel = new VerifyParamModel();
        verifyParamModel.setType(1);
        verifyParamModel.setAreaCode(areaCode);
        verifyParamModel.setTelephone(telephone);

        ServiceApi.baseNoTokenPostRequest(Config.HEADAPI + "user/verifyCode", verifyParamModel, BaseModel.class).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                mVerifyCountDownTimer.onFinish();
            }
        });
    }


    @Subscribe
    public void onSelectAreaCode(SelectAreaCodeEvent event) {
        tvAreaCode.setText(event.areaCodeModel.getPhone_code());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling removes pending ticks, so onTick cannot update the label of a destroyed
        // screen.
        mVerifyCountDownTimer.cancel();
    }
}
