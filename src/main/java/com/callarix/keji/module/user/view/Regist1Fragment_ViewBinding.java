/*
 * Binds Regist1Fragment's nickname field and word-count label from the given root view, and sets
 * both back to null when unbound.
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

public class Regist1Fragment_ViewBinding implements Unbinder {
  private Regist1Fragment target;

  @UiThread
  public Regist1Fragment_ViewBinding(Regist1Fragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or if the view is not a TextInputEditText.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", TextInputEditText.class);
    target.tvWordCound = Utils.findRequiredViewAsType(source, R.id.tv_word_cound, "field 'tvWordCound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Regist1Fragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickname = null;
    target.tvWordCound = null;
  }
}
