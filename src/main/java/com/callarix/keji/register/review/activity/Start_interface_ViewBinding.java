package com.callarix.keji.register.review.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class Start_interface_ViewBinding<T extends Start_interface> implements Unbinder {
  protected T target;

  @UiThread
  public Start_interface_ViewBinding(T target, View source) {
    this.target = target;

    target.start_logo = Utils.findRequiredViewAsType(source, R.id.start_logo, "field 'start_logo'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.start_logo = null;

    this.target = null;
  }
}
