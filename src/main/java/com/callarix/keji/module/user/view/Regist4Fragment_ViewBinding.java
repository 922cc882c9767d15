/*
 * Binds the verification step's phone field, area code label, send-code button, countdown label
 * and code input from a source view into the fragment. It throws on any missing id or wrong view
 * type. Only the send-code button gets a click handler, which calls onClickVerifytext through a
 * debouncing listener, so it is the only view kept for unbind. unbind nulls the five fields and
 * detaches that listener, and a second call throws IllegalStateException.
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

public class Regist4Fragment_ViewBinding implements Unbinder {
  private Regist4Fragment target;

  /**
   * Kept so unbind can detach the listener after target.userVerifytext has been nulled.
   */
  private View viewUserVerifytext;

  @UiThread
  public Regist4Fragment_ViewBinding(final Regist4Fragment target, View source) {
    this.target = target;

    View view;
    target.userPhoneNum = Utils.findRequiredViewAsType(source, R.id.user_phoneNum, "field 'userPhoneNum'", TextInputEditText.class);
    target.tvAreacode = Utils.findRequiredViewAsType(source, R.id.tv_areacode, "field 'tvAreacode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_Verifytext, "field 'userVerifytext' and method 'onClickVerifytext'");
    target.userVerifytext = Utils.castView(view, R.id.user_Verifytext, "field 'userVerifytext'", TextView.class);
    viewUserVerifytext = view;
    // Debouncing drops a repeat click delivered before the main loop has run again, so one tap
    // sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifytext(p0);
      }
    });
    target.userVerifytime = Utils.findRequiredViewAsType(source, R.id.user_verifytime, "field 'userVerifytime'", TextView.class);
    target.userVerify = Utils.findRequiredViewAsType(source, R.id.user_verify, "field 'userVerify'", VerificationCodeEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Regist4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoneNum = null;
    target.tvAreacode = null;
    target.userVerifytext = null;
    target.userVerifytime = null;
    target.userVerify = null;

    viewUserVerifytext.setOnClickListener(null);
    viewUserVerifytext = null;
  }
}
