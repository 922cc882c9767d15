/*
 * Binds LoginActivity's annotated fields and click methods to views in the given root view, and
 * unbind undoes all of it. The constructor chains to BaseActivity_ViewBinding, fills each field,
 * and installs a debounced click listener for each OnClick method. It keeps every clicked view so
 * that unbind can remove its listener. A binding can be unbound once; a second call throws.
 */
package com.callarix.keji.module.user.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * One field for each clicked view. They exist only so that unbind can clear the listeners after
   * the target fields are set to null.
   */
  private View view2131296380;

  private View view2131297287;

  private View view2131297208;

  private View view2131297423;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", TextInputEditText.class);
    target.tiUsername = Utils.findRequiredViewAsType(source, R.id.ti_username, "field 'tiUsername'", TextInputLayout.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", TextInputEditText.class);
    target.tiPsw = Utils.findRequiredViewAsType(source, R.id.ti_psw, "field 'tiPsw'", TextInputLayout.class);
    // findRequiredView throws if the layout has no such id. Here the view is then both stored in
    // tvForget and wired to onClickForget.
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClickForget'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view2131297208 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // processed, so a double tap on login calls onClickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForget(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClickLogin'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    // tv_regist and view_hide_input have click methods but no fields, so they are reached only
    // through the stored view references.
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onClickRegist'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_hide_input, "method 'onClickHideInput'");
    view2131297423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHideInput(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.tiUsername = null;
    target.etPsw = null;
    target.tiPsw = null;
    target.tvForget = null;
    target.btLogin = null;
    target.tvTitle1 = null;

    // Removing the listeners drops their references to the target activity.
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297423.setOnClickListener(null);
    view2131297423 = null;

    // The base binding's fields are released last.
    super.unbind();
  }
}
