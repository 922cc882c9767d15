/*
 * Changes the password: the user types the old password and the new one twice, and MD5 digests are
 * posted to "user/update". One watcher shared by all three fields enables submit only while the
 * new password is 6 to 16 characters long. onClickSubmit checks that length and the match again
 * before sending. A loading dialog covers the request and is dismissed on a response or an error,
 * and a success closes the screen.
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
import com.callarix.keji.base.Resource;
import com.callarix.keji.my.R;
import com.callarix.keji.my.model.ModifyPswParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;
import com.callarix.keji.widget.dialog.LoadingDialog;

//使用原密码修改密码
public class UseOldPswModifyPswActivity extends BaseActivity {

    Toolbar toolbar;
    TextInputEditText etOldPsw;
    TextInputEditText etNewPsw;
    TextInputEditText etNewPsw2;
    TextView tvSubmit;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void startThisActivity(Context mContext) {
        Intent intent = new Intent(mContext, UseOldPswModifyPswActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_old_psw_modify_psw);
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created here, after findView and before any submit can happen, because onClickSubmit
        // shows it and both callbacks dismiss it.
        mLoadingDialog = new LoadingDialog(this);
        initView();
    }

    LoadingDialog mLoadingDialog;

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        etOldPsw = findViewById(R.id.et_old_psw);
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
     * 初始化
     */
    private void initView() {
        // The same watcher is on all three fields, so editing any of them re-evaluates the submit
        // button.
        etOldPsw.addTextChangedListener(textWatcher);
        etNewPsw.addTextChangedListener(textWatcher);
        etNewPsw2.addTextChangedListener(textWatcher);

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Only the new password's length decides the button here. The old password and the
        // confirmation are not read, so a mismatch is caught later in onClickSubmit.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //新密码  6-16位
            if (etNewPsw.getText().length() >= 6 && etNewPsw.getText().length() <= 16) {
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
        // Removes the watcher from each field that initView added it to.
        etOldPsw.removeTextChangedListener(textWatcher);
        etNewPsw.removeTextChangedListener(textWatcher);
        etNewPsw2.removeTextChangedListener(textWatcher);
    }

    /**
     * 点击提交
     */
    public void onClickSubmit() {
        //新密码6-16 位
        if (etNewPsw.getText().length() < 6 || etNewPsw.getText().length() > 16) {
            // The length is checked first and the match second, so with "abc" in both fields the
            // length toast appears, not the mismatch toast.
            Toast.makeText(UseOldPswModifyPswActivity.this, "新密码长度6-16位", Toast.LENGTH_SHORT).show();
            return;
        }

        //两次输入新密码不相同
        if (!TextUtils.equals(etNewPsw.getText().toString(), etNewPsw2.getText().toString())) {
            Toast.makeText(UseOldPswModifyPswActivity.this, "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
            return;
        }

        if (etNewPsw.getText().length() >= 6 && etNewPsw2.getText().length() >= 6) {
            if (TextUtils.equals(etNewPsw.getText().toString(), etNewPsw2.getText().toString())) {
                mLoadingDialog.show();
                ModifyPswParamModel paramModel = new ModifyPswParamModel();
                paramModel.setType(2);
                // Sends the MD5 digest of the new password's default-charset bytes rather than the
                // typed text.
                paramModel.setPasswoord(MD5.getMessageDigest(etNewPsw.getText().toString().getBytes()));
                // The old password is optional. When its field is empty, no old password is set on
                // the model.
                if (!TextUtils.isEmpty(etOldPsw.getText().toString())) {
                    paramModel.setOldPassword(MD5.getMessageDigest(etOldPsw.getText().toString().getBytes()));
                }

                // Bound to the activity lifecycle through RxLifecycle, so the subscription is
                // disposed when the activity is destroyed.
                ServiceApi.basePostRequest("user/update", paramModel, BaseModel.class)
                        .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                        .subscribe(new HttpObserver<Resource<BaseModel>>() {
                            @Override
                            public void onNext(Resource<BaseModel> baseModelResource) {
                                super.onNext(baseModelResource);
                                // Dismissed for every response. When the status is not success,
                                // this method shows no toast and the screen stays open.
                                mLoadingDialog.dismiss();
                                if (baseModelResource.status == Resource.Status.SUCCESS) {
                                    Toast.makeText(UseOldPswModifyPswActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                mLoadingDialog.dismiss();
                                // Shows the exception's toString, which includes its class name as
                                // well as its message.
                                Toast.makeText(UseOldPswModifyPswActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
            } else {
                Toast.makeText(UseOldPswModifyPswActivity.this, "两次输的密码不同", Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public String getActivityTitle() {
        return "使用旧密码修改密码";
    }
}
