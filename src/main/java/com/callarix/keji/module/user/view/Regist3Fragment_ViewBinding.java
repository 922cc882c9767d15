/*
 * Looks up the password input in the source view and assigns it to the fragment's userRegistPass,
 * throwing if the id is missing or is not a TextInputEditText. unbind nulls that field once, and a
 * second call throws IllegalStateException. No click handlers are bound.
 */
package com.callarix.keji.module.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class Regist3Fragment_ViewBinding implements Unbinder {
  private Regist3Fragment target;

  @UiThread
  public Regist3Fragment_ViewBinding(Regist3Fragment target, View source) {
    this.target = target;

    target.userRegistPass = Utils.findRequiredViewAsType(source, R.id.user_regist_pass, "field 'userRegistPass'", TextInputEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Regist3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRegistPass = null;
  }
}
