/*
 * Binds PaySuccessActivity's toolbar, amount and unit text views and the finish button, then
 * releases them in unbind. All lookups are required, so a layout missing any of these views fails
 * at bind time rather than leaving a null field. The finish button's debouncing listener calls
 * onClickFinish. unbind may run only once per binding, because target is cleared and a second call
 * throws.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class PaySuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaySuccessActivity target;

  private View view2131296390;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // The window's decor view is the root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAnCoin = Utils.findRequiredViewAsType(source, R.id.tv_an_coin, "field 'tvAnCoin'", TextView.class);
    target.tvAnCoinUnit = Utils.findRequiredViewAsType(source, R.id.tv_an_coin_unit, "field 'tvAnCoinUnit'", TextView.class);
    // Required lookup; the string names the handler method in the error if btn_finish is missing.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClickFinish'");
    view2131296390 = view;
    // Debouncing drops a rapid second tap on the finish button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvAnCoin = null;
    target.tvAnCoinUnit = null;

    // No null check is needed, because the constructor always stored this view or threw.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;

    super.unbind();
  }
}
