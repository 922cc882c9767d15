/*
 * Binds ForgetPsw1Fragment's five views from a given root view and wires the request-code text as
 * a click target for onClickVerifytext. The constructor assigns the fields directly on the
 * fragment, and unbind reverses every assignment. Required lookups fail at construction if an id
 * is missing or has the wrong type.
 */
package com.callarix.keji.module.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.callarix.keji.R;

public class ForgetPsw1Fragment_ViewBinding implements Unbinder {
    private ForgetPsw1Fragment target;
    /**
     * Kept so that unbind can detach the click listener installed here.
     */
    private View userVerifytextView;

    @UiThread
    public ForgetPsw1Fragment_ViewBinding(final ForgetPsw1Fragment forgetPsw1Fragment, View view) {
        this.target = forgetPsw1Fragment;
        forgetPsw1Fragment.userPhoneNum = Utils.findRequiredViewAsType(view, R.id.user_phoneNum, "field 'userPhoneNum'", TextInputEditText.class);
        forgetPsw1Fragment.tvAreacode = Utils.findRequiredViewAsType(view, R.id.tv_areacode, "field 'tvAreacode'", TextView.class);
        // The view is looked up once and serves as both the bound field and the click source; the
        // message names both, so a missing id reports what needed it.
        View findRequiredView = Utils.findRequiredView(view, R.id.user_Verifytext, "field 'userVerifytext' and method 'onClickVerifytext'");
        forgetPsw1Fragment.userVerifytext = Utils.castView(findRequiredView, R.id.user_Verifytext, "field 'userVerifytext'", TextView.class);
        this.userVerifytextView = findRequiredView;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
        // call onClickVerifytext twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                forgetPsw1Fragment.onClickVerifytext(view2);
            }
        });
        forgetPsw1Fragment.userVerifytime = Utils.findRequiredViewAsType(view, R.id.user_verifytime, "field 'userVerifytime'", TextView.class);
        forgetPsw1Fragment.userVerify = Utils.findRequiredViewAsType(view, R.id.user_verify, "field 'userVerify'", VerificationCodeEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPsw1Fragment forgetPsw1Fragment = this.target;
        // A second unbind throws, because the first call already nulled target.
        if (forgetPsw1Fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        forgetPsw1Fragment.userPhoneNum = null;
        forgetPsw1Fragment.tvAreacode = null;
        forgetPsw1Fragment.userVerifytext = null;
        forgetPsw1Fragment.userVerifytime = null;
        forgetPsw1Fragment.userVerify = null;
        // Removing the listener drops its reference to the fragment.
        this.userVerifytextView.setOnClickListener(null);
        this.userVerifytextView = null;
    }
}
