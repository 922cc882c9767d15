/*
 * First registration page: it collects the nickname. Each edit is cleaned with
 * StringUtils.stringFilter, written back to the field if it changed, counted into tvWordCound, and
 * stored in the static RegistActivity.mRegistInfoModel that the other registration pages read.
 * After each change the host's next button is enabled when the stored username is not empty.
 */
package com.callarix.keji.module.user.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.utils.StringUtils.StringUtils;

public class Regist1Fragment extends BaseFragment {
    @BindView(R.id.et_nickname)
    TextInputEditText etNickname;
    @BindView(R.id.tv_word_cound)
    TextView tvWordCound;
    private RegistActivity mActivity;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_regist_1);
        initView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the host is a RegistActivity, whose setNextBtn this
        // page calls.
        mActivity = (RegistActivity) activity;
    }

    private void initView() {
        etNickname.setFocusable(true);
        etNickname.setFocusableInTouchMode(true);
        // The nickname field takes focus as soon as the page's view is built.
        etNickname.requestFocus();
        // Installs the input filter that StringUtils builds for the value 16.
        etNickname.setFilters(new InputFilter[]{new StringUtils().getFilter(16)});
        etNickname.addTextChangedListener(twNickName);
    }

    private TextWatcher twNickName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String _nickname = charSequence.toString();
            _nickname = StringUtils.stringFilter(_nickname.toString());
            // setText starts onTextChanged again with the filtered text. The repeat writes the
            // text back only if filtering changes it a second time.
            if (!charSequence.toString().equals(_nickname)) {
                etNickname.setText(_nickname);
                // Moves the cursor to the end, because setText would otherwise reset it.
                etNickname.setSelection(_nickname.length());
            }
            tvWordCound.setText((int) StringUtils.length(_nickname) + "");
            // Writes the filtered nickname, not the raw input, into the shared model.
            RegistActivity.mRegistInfoModel.setUsername(_nickname);
            setNextBtn();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void setNextBtn() {
        // Checks the shared model rather than the field, so the button follows what was actually
        // stored.
        if (!TextUtils.isEmpty(RegistActivity.mRegistInfoModel.getUsername()))
            mActivity.setNextBtn(null, true);
        else
            mActivity.setNextBtn(null, false);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Removes the watcher from the nickname field when the lazily created view goes away.
        etNickname.removeTextChangedListener(twNickName);
    }
}
