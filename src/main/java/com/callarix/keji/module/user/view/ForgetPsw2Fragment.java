/*
 * Second page of the password reset: shows the code stored on ForgetPswActivity and takes the new
 * password. Its watcher writes every edit into the activity's mNewPsw and enables the next button
 * only when CheckPaswText accepts the text. The activity must be attached before onCreateViewLazy,
 * because initView reads mActivity.mCode.
 */
package com.callarix.keji.module.user.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.utils.CheckPaswText;

public class ForgetPsw2Fragment extends BaseFragment {
    @BindView(R.id.et_new_psw)
    TextInputEditText etNewPsw;
    ForgetPswActivity mActivity;
    @BindView(R.id.tv_code)
    TextView tvCode;
    private TextWatcher twPsw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // The button follows the check result, but the text is stored whether or not it
            // passes.
            ForgetPsw2Fragment.this.mActivity.setNextBtn(CheckPaswText.checkText(charSequence));
            ForgetPsw2Fragment.this.mActivity.mNewPsw = charSequence.toString();
        }
    };

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        setContentView(R.layout.fragment_forget_psw_2_older);
        initView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = (ForgetPswActivity) activity;
    }

    private void initView() {
        // A null or empty code leaves tvCode showing its layout text.
        if (!TextUtils.isEmpty(this.mActivity.mCode)) {
            this.tvCode.setText(this.mActivity.mCode);
        }
        this.etNewPsw.addTextChangedListener(this.twPsw);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Paired with the addTextChangedListener call in initView.
        this.etNewPsw.removeTextChangedListener(this.twPsw);
    }
}
