/*
 * Lets a user change their password by typing the old one and the new one twice. One TextWatcher
 * is attached to all three fields in initView and removed in onDestroy. It rechecks the inputs
 * after every edit and enables the submit view only when they pass. onClickSubmit checks them
 * again, hashes both passwords and sends them. On success it closes the screen; on failure it
 * shows the error.
 */
package com.callarix.keji.module.other.view;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.ModifyPswParamModel;
import com.callarix.keji.utils.CheckPaswText;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;

public class UseOldPswModifyPswActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_old_psw)
    TextInputEditText etOldPsw;
    @BindView(R.id.et_new_psw)
    TextInputEditText etNewPsw;
    @BindView(R.id.et_new_psw2)
    TextInputEditText etNewPsw2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Created in onCreate before any click can reach it; it is shown before the request and
     * dismissed in both outcomes.
     */
    LoadingDialog mLoadingDialog;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, UseOldPswModifyPswActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_old_psw_modify_psw);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        initView();
    }

    private void initView() {
        etOldPsw.addTextChangedListener(textWatcher);
        etNewPsw.addTextChangedListener(textWatcher);
        etNewPsw2.addTextChangedListener(textWatcher);
    }

    /**
     * A single instance serves the three fields, so an edit in any one of them re-evaluates all
     * three inputs together.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // 旧密码至少6位、新密码合规且两次输入一致时才可提交
            if (etOldPsw.getText().length() >= 6
                    && CheckPaswText.checkText(etNewPsw.getText())
                    && TextUtils.equals(etNewPsw.getText(), etNewPsw2.getText())
                    ) {
                // Each branch sets both the background and the enabled flag, so appearance and
                // clickability stay in step.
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
        // Removal uses the same instance that initView added.
        etOldPsw.removeTextChangedListener(textWatcher);
        etNewPsw.removeTextChangedListener(textWatcher);
        etNewPsw2.removeTextChangedListener(textWatcher);
    }

    @OnClick(R.id.tv_submit)
    public void onClickSubmit(View view) {
        // If any field is shorter than 6 characters, the click ends silently; only a mismatch is
        // reported. For example, new entries "abcdef" and "abcdeg" with a valid old password show
        // the mismatch toast.
        if (etOldPsw.getText().length() >= 6 && etNewPsw.getText().length() >= 6 && etNewPsw2.getText().length() >= 6) {
            if (TextUtils.equals(etNewPsw.getText().toString(), etNewPsw2.getText().toString())) {
                mLoadingDialog.show();
                ModifyPswParamModel modifyPswParamModel = new ModifyPswParamModel();
                // Both passwords are sent as MD5 digests of their bytes in the platform default
                // charset, not as typed text.
                modifyPswParamModel.setNewPassword(MD5.getMessageDigest(etNewPsw.getText().toString().getBytes()));
                modifyPswParamModel.setOldPassword(MD5.getMessageDigest(etOldPsw.getText().toString().getBytes()));
                ServiceApi.modifyPassword(modifyPswParamModel, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        mLoadingDialog.dismiss();
                        Toast.makeText(UseOldPswModifyPswActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mLoadingDialog.dismiss();
                        // toString() shows the exception class name together with its message.
                        Toast.makeText(UseOldPswModifyPswActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(this, "两次输的密码不同", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
