/*
 * Resets the password with an SMS verification code. One button asks the server for a code, the
 * user types it along with the new password twice, and submit posts the code and the new
 * password's MD5 to "user/reset". A shared text watcher enables submit only when the code has at
 * least 4 characters, the new password has at least 6, and both password fields match.
 * onClickSubmit rechecks the match and the 6 to 16 length. VerifyUtil drives the code button: it
 * calls onClickVerification on a tap, its timer is finished when a code request fails, and
 * onDestroy hands the button back to it.
 */
package com.callarix.keji.my.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.my.R;
import com.callarix.keji.my.model.UseMsnResetPaswParamModel;
import com.callarix.keji.utils.VerifyUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;
import com.callarix.keji.widget.button.WLButton;

public class UseSmsModifyPswActivity extends BaseActivity {

    Toolbar toolbar;
    TextInputEditText etVerification;
    WLButton tvVerification;
    TextInputEditText etNewPsw;
    TextInputEditText etNewPsw2;
    TextView tvSubmit;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void startThisActivity(Context mContext) {
        //短信修改密码
        Intent intent = new Intent(mContext, UseSmsModifyPswActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_sms_modify_psw);
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        etVerification = findViewById(R.id.et_verification);
        tvVerification = findViewById(R.id.tv_verification);
        etNewPsw = findViewById(R.id.et_new_psw);
        etNewPsw2 = findViewById(R.id.et_new_psw2);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSubmit();
            }
        });
    }

    /**
     * Attaches one watcher to the three fields and hands the code button to VerifyUtil, whose
     * callback runs onClickVerification.
     */
    private void initView() {
        etVerification.addTextChangedListener(textWatcher);
        etNewPsw.addTextChangedListener(textWatcher);
        etNewPsw2.addTextChangedListener(textWatcher);

        VerifyUtil.setTextView(tvVerification, new VerifyUtil.CallBack() {
            @Override
            public void onClickListener() {
                onClickVerification();
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // All three fields are read on each change, whichever one was edited. With code "1234",
        // password "abcdef" and confirmation "abcdef", submit is enabled, and a confirmation of
        // "abcde" disables it. There is no upper length limit here, so a 20-character password
        // enables the button and is then rejected by onClickSubmit.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //验证4位以上 密码6位以上,密码和确认密码确认
            if (etVerification.getText().length() >= 4
                    && etNewPsw.getText().length() >= 6
                    && TextUtils.equals(etNewPsw.getText(), etNewPsw2.getText())) {
                tvSubmit.setBackgroundResource(R.drawable.btn_solid_red);
                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.btn_solid_allc);
                tvSubmit.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        etVerification.removeTextChangedListener(textWatcher);
        etNewPsw.removeTextChangedListener(textWatcher);
        etNewPsw2.removeTextChangedListener(textWatcher);
        // Along with the watchers, passes the code button to VerifyUtil.onDestroy when the screen
        // is destroyed.
        VerifyUtil.onDestroy(tvVerification);
    }

    /**
     * 点击验证
     */
    public void onClickVerification() {
        // Posts a BaseParamModel with no fields set in this method to request a code.
        ServiceApi.basePostRequest("user/verifyCode/", new BaseParamModel(), BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        // VerifyUtil.onFinishTimer runs on an error status here and also in
                        // onError, so the code button's timer stops whenever the request fails. A
                        // success leaves it running.
                        if (baseModelResource.status == Resource.Status.ERROR) {
                            VerifyUtil.onFinishTimer();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(UseSmsModifyPswActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        VerifyUtil.onFinishTimer();
                    }
                });
    }

    /**
     * 点击提交
     */
    public void onClickSubmit() {
        //两次输入新密码不相同
        if (!TextUtils.equals(etNewPsw.getText().toString(), etNewPsw2.getText().toString())) {
            // The match is checked before the length, the reverse of the old-password screen, so
            // mismatched short passwords get the mismatch toast.
            Toast.makeText(UseSmsModifyPswActivity.this, "两次密码输入不同", Toast.LENGTH_SHORT).show();
            return;
        }

        //新密码6-16 位
        if (etNewPsw.getText().length() < 6 || etNewPsw.getText().length() > 16) {
            Toast.makeText(UseSmsModifyPswActivity.this, "新密码长度6-16位", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both checks have passed at this point. The code is sent exactly as typed, and its
        // 4-character minimum from the watcher is not checked again here.
        UseMsnResetPaswParamModel paramModel = new UseMsnResetPaswParamModel();
        paramModel.setVerifyCode(etVerification.getText().toString());
        // Only the MD5 digest of the new password's default-charset bytes is sent.
        paramModel.setPassword(MD5.getMessageDigest(etNewPsw.getText().toString().getBytes()));

        // No loading dialog is shown for this request. A non-success status and a thrown error
        // both show the same failure toast and keep the screen open.
        ServiceApi.basePostRequest("user/reset", paramModel, BaseModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> baseModelResource) {
                        super.onNext(baseModelResource);
                        if (baseModelResource.status == Resource.Status.SUCCESS) {
                            Toast.makeText(UseSmsModifyPswActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(UseSmsModifyPswActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(UseSmsModifyPswActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public String getActivityTitle() {
        return "使用短信修改密码";
    }
}
