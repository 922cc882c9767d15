/*
 * Fills the four view fields of a Forgetpassword_activity from a source view and clears them again
 * in unbind; ButterKnife.bind(this) in that activity looks up this class, which is why the bound
 * buttons are usable right after binding.
 */
package com.callarix.keji.register.review.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class Forgetpassword_activity_ViewBinding<T extends Forgetpassword_activity> implements Unbinder {
  protected T target;

  @UiThread
  public Forgetpassword_activity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw IllegalStateException
    // naming the quoted field.
    target.password_back = Utils.findRequiredViewAsType(source, R.id.password_back, "field 'password_back'", Button.class);
    target.password_next = Utils.findRequiredViewAsType(source, R.id.password_next, "field 'password_next'", Button.class);
    target.password_ed = Utils.findRequiredViewAsType(source, R.id.password_ed, "field 'password_ed'", EditText.class);
    target.password_telephone = Utils.findRequiredViewAsType(source, R.id.password_telephone, "field 'password_telephone'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the end of the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.password_back = null;
    target.password_next = null;
    target.password_ed = null;
    target.password_telephone = null;

    this.target = null;
  }
}
