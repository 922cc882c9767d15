/*
 * Binds SettingPayPswActivity's views from a root view into its fields, looking each one up by
 * resource id and checking its type. It also routes debounced clicks on the verify button to the
 * activity's onClickVerify. Every lookup is required, so the layout must already be in place when
 * the constructor runs. unbind reverses the work: it clears each field, detaches the click
 * listener, then calls the base unbind, and it may run only once.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.VirtualKeyboardView;

public class SettingPayPswActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingPayPswActivity target;

  /**
   * Keeps the verify button view so unbind can detach its click listener later.
   */
  private View view2131296397;

  @UiThread
  public SettingPayPswActivity_ViewBinding(SettingPayPswActivity target) {
    // With only the activity given, lookups search its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPswActivity_ViewBinding(final SettingPayPswActivity target, View source) {
    // The base binding receives the same target and root and runs before this class binds its own
    // fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.virtualKeyboardView = Utils.findRequiredViewAsType(source, R.id.virtual_key_board, "field 'virtualKeyboardView'", VirtualKeyboardView.class);
    target.tvPass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tvPass1'", TextView.class);
    target.tvPass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tvPass2'", TextView.class);
    target.tvPass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tvPass3'", TextView.class);
    target.tvPass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tvPass4'", TextView.class);
    target.tvPass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tvPass5'", TextView.class);
    target.tvPass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tvPass6'", TextView.class);
    target.ivPass1 = Utils.findRequiredViewAsType(source, R.id.iv_pass1, "field 'ivPass1'", ImageView.class);
    target.ivPass2 = Utils.findRequiredViewAsType(source, R.id.iv_pass2, "field 'ivPass2'", ImageView.class);
    target.ivPass3 = Utils.findRequiredViewAsType(source, R.id.iv_pass3, "field 'ivPass3'", ImageView.class);
    target.ivPass4 = Utils.findRequiredViewAsType(source, R.id.iv_pass4, "field 'ivPass4'", ImageView.class);
    target.ivPass5 = Utils.findRequiredViewAsType(source, R.id.iv_pass5, "field 'ivPass5'", ImageView.class);
    target.ivPass6 = Utils.findRequiredViewAsType(source, R.id.iv_pass6, "field 'ivPass6'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // One view serves as both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onClickVerify'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    view2131296397 = view;
    // A debouncing listener ignores clicks that arrive while one is still being handled, so a
    // quick double tap calls onClickVerify once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickVerify(clickedView);
      }
    });
    target.tvForgetPasw = Utils.findRequiredViewAsType(source, R.id.tv_forget_pasw, "field 'tvForgetPasw'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPayPswActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks this binding as spent before the fields are cleared.
    this.target = null;

    target.virtualKeyboardView = null;
    target.tvPass1 = null;
    target.tvPass2 = null;
    target.tvPass3 = null;
    target.tvPass4 = null;
    target.tvPass5 = null;
    target.tvPass6 = null;
    target.ivPass1 = null;
    target.ivPass2 = null;
    target.ivPass3 = null;
    target.ivPass4 = null;
    target.ivPass5 = null;
    target.ivPass6 = null;
    target.toolbar = null;
    target.btnVerify = null;
    target.tvForgetPasw = null;
    target.tvTitle = null;
    target.tvMsg = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps it reachable.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
