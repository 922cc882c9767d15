/*
 * Connects WalletActivity's view fields to the views in its layout by id, and routes clicks on
 * view_date to onClickData. The one-argument constructor binds against the activity's window decor
 * view. The two-argument one looks up each view through Utils, so a missing or wrongly typed view
 * fails when binding rather than later. unbind clears every field and the click listener, then
 * calls the base unbind. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class WalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletActivity target;

  /**
   * Held so unbind can remove the click listener from the same view it was set on.
   */
  private View viewDateView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGain = Utils.findRequiredViewAsType(source, R.id.tv_gain, "field 'tvGain'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_date, "field 'viewDate' and method 'onClickData'");
    target.viewDate = Utils.castView(view, R.id.view_date, "field 'viewDate'", RelativeLayout.class);
    viewDateView = view;
    // The debouncing listener guards against a rapid double tap calling onClickData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickData(clicked);
      }
    });
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDate = null;
    target.tvGain = null;
    target.tvPay = null;
    target.viewDate = null;
    target.rvData = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewDateView.setOnClickListener(null);
    viewDateView = null;

    super.unbind();
  }
}
