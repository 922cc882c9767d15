/*
 * Finds the activity's tab layout, title text, pager and toolbar in the given root view and
 * assigns them to its fields, failing with the field name if a view is missing or has the wrong
 * type. The one-argument constructor uses the window's decor view as that root.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class OtherDetailedListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtherDetailedListActivity target;

  @UiThread
  public OtherDetailedListActivity_ViewBinding(OtherDetailedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherDetailedListActivity_ViewBinding(OtherDetailedListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayoutDetail = Utils.findRequiredViewAsType(source, R.id.tab_layout_detail, "field 'tabLayoutDetail'", TabLayout.class);
    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OtherDetailedListActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are set to null before the base class unbind is called.
    target.tabLayoutDetail = null;
    target.tvTitleMsg = null;
    target.vpContent = null;
    target.toolbar = null;

    super.unbind();
  }
}
