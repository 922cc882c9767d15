/*
 * Butter Knife binding class that looks up the four @BindView fields of DetailedListActivity under
 * a root view and clears them again on unbind.
 */
package com.callarix.keji.module.user.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class DetailedListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DetailedListActivity target;

  @UiThread
  public DetailedListActivity_ViewBinding(DetailedListActivity target) {
    // Without an explicit root view, binding searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedListActivity_ViewBinding(DetailedListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and puts
    // the quoted field description in the error message.
    target.tabLayoutDetail = Utils.findRequiredViewAsType(source, R.id.tab_layout_detail, "field 'tabLayoutDetail'", TabLayout.class);
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DetailedListActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutDetail = null;
    target.tvTitleMsg = null;
    target.vpContent = null;
    target.toolbar = null;

    // The superclass unbinds only after this class has cleared its own fields.
    super.unbind();
  }
}
