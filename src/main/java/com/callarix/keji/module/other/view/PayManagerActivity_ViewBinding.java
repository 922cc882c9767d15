/*
 * Binds PayManagerActivity's toolbar and its two forget-password links, then releases them in
 * unbind. Every lookup is required, so a layout missing any of these views fails at bind time
 * rather than leaving a null field. Clicks on the links go through debouncing listeners to
 * onForgetPasw and onForgetPaswMsn. unbind may run only once per binding, because a second call
 * finds target null and throws.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class PayManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayManagerActivity target;

  private View view2131297209;

  private View view2131297210;

  @UiThread
  public PayManagerActivity_ViewBinding(PayManagerActivity target) {
    // The window's decor view is the root, so the whole window content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayManagerActivity_ViewBinding(final PayManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Required lookup: a missing tv_forget_pasw throws, and the string names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_forget_pasw, "method 'onForgetPasw'");
    view2131297209 = view;
    // The debouncing listener drops a rapid second tap, so the password screen is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPasw(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pasw_msn, "method 'onForgetPaswMsn'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPaswMsn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayManagerActivity target = this.target;
    // A repeated unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // No null check is needed, because the constructor either stored both views or threw.
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;

    super.unbind();
  }
}
