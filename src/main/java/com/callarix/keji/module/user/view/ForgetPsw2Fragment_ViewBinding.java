/*
 * Binds ForgetPsw2Fragment's code label and password field from a root view and nulls both on
 * unbind. The lookups fail at construction if either id is missing or has the wrong type.
 */
package com.callarix.keji.module.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class ForgetPsw2Fragment_ViewBinding implements Unbinder {
    private ForgetPsw2Fragment target;

    @UiThread
    public ForgetPsw2Fragment_ViewBinding(ForgetPsw2Fragment forgetPsw2Fragment, View view) {
        this.target = forgetPsw2Fragment;
        forgetPsw2Fragment.tvCode = Utils.findRequiredViewAsType(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        forgetPsw2Fragment.etNewPsw = Utils.findRequiredViewAsType(view, R.id.et_new_psw, "field 'etNewPsw'", TextInputEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPsw2Fragment forgetPsw2Fragment = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (forgetPsw2Fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        forgetPsw2Fragment.tvCode = null;
        forgetPsw2Fragment.etNewPsw = null;
    }
}
