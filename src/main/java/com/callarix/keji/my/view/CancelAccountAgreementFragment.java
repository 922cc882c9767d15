/*
 * Shows the account-cancellation agreement and lets the user go on only after ticking it. Tapping
 * the agreement row flips isAgree and swaps the check icon and the submit button's color. The
 * submit button shows a toast while unticked, and otherwise asks the host CancelAccountActivity to
 * advance its pager. The host reference is captured in onAttach.
 */
package com.callarix.keji.my.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.my.R;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.widget.button.WLButton;

public class CancelAccountAgreementFragment extends BaseFragment {
    /**
     * Starts unticked; only the row click changes it, and the submit handler reads it.
     */
    boolean isAgree = false;
    CancelAccountActivity mActivity;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_cacnel_account_agreement);

        View view = findViewById(R.id.view_agreement);
        final ImageView ivAgreement = findViewById(R.id.iv_agreement);
        final WLButton btnSubmit = findViewById(R.id.tv_next);
        TextView tvAgreement = findViewById(R.id.tv_agreement);

        tvAgreement.setText(getResources().getString(R.string.cancel_account));
        view.setOnClickListener(v -> {
            isAgree = !isAgree;
            if (isAgree) {
                ivAgreement.setImageResource(R.drawable.ic_login_check_h);
                btnSubmit.setUnPressedColor(Color.parseColor("#FF3344"));
            } else {
                ivAgreement.setImageResource(R.drawable.ic_login_check_n);
                btnSubmit.setUnPressedColor(Color.parseColor("#EDEEF0"));
            }
        });

        // The button stays clickable while unticked, so the refusal is made here with a toast
        // rather than by disabling it.
        btnSubmit.setOnClickListener(v -> {
            if (!isAgree) {
                ToastUtil.showLong("请先勾选同意协议");
            } else if (mActivity != null) {
                mActivity.nextPager();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        mActivity = (CancelAccountActivity) activity;
    }
}
