/*
 * Connects UseOldPswModifyPswActivity's annotated fields to its layout views and sends submit
 * clicks to onClickSubmit. Binding happens in the constructor. unbind clears the fields and the
 * listener and can be called only once.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class UseOldPswModifyPswActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UseOldPswModifyPswActivity target;

  private View tvSubmitView;

  @UiThread
  public UseOldPswModifyPswActivity_ViewBinding(UseOldPswModifyPswActivity target) {
    // Searches the activity's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseOldPswModifyPswActivity_ViewBinding(final UseOldPswModifyPswActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so layout edits must
    // keep these ids and view classes.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", TextInputEditText.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", TextInputEditText.class);
    target.etNewPsw2 = Utils.findRequiredViewAsType(source, R.id.et_new_psw2, "field 'etNewPsw2'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Debounced, so rapid repeated taps on submit do not start two password-change requests
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSubmit(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UseOldPswModifyPswActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etOldPsw = null;
    target.etNewPsw = null;
    target.etNewPsw2 = null;
    target.tvSubmit = null;

    // Detaching the listener releases its reference to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
