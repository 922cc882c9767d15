/*
 * Binds the registration activity's progress bar, pager and before/next buttons on top of the
 * fields bound by BaseActivity_ViewBinding. It sends the two buttons' clicks to onClickBefore and
 * onClickNext, and a missing id or wrong view type throws during construction. unbind clears this
 * level's fields and listeners, then lets the base binding clear its own. A second unbind call
 * throws IllegalStateException.
 */
package com.callarix.keji.module.user.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.CustomViewPager;

public class RegistActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegistActivity target;

  private View viewTvBefore;

  private View viewTvNext;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Without a source view the window's decor view is searched, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    // The base binding runs first, so its fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    target.viewRegistProgress = Utils.findRequiredView(source, R.id.view_regist_progress, "field 'viewRegistProgress'");
    target.userRegistPager = Utils.findRequiredViewAsType(source, R.id.user_regist_pager, "field 'userRegistPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_before, "field 'tvBefore' and method 'onClickBefore'");
    target.tvBefore = Utils.castView(view, R.id.tv_before, "field 'tvBefore'", TextView.class);
    viewTvBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBefore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClickNext'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // Debounced, so a quick double tap on next calls onClickNext once and does not skip a page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRegistProgress = null;
    target.userRegistPager = null;
    target.tvBefore = null;
    target.tvNext = null;

    viewTvBefore.setOnClickListener(null);
    viewTvBefore = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    // Called last, so the base binding clears its fields after this level's fields are gone.
    super.unbind();
  }
}
