/*
 * Finds the remind screen's title bar, list and swipe-refresh views by resource id inside a given
 * root view and stores them in the activity's fields. The one-argument constructor uses the
 * window's decor view as that root. The two-argument one lets the base binding run first and then
 * fills six fields; no click listeners are attached here. unbind nulls the same six fields, then
 * runs the base unbind, and a second call throws because target has already been cleared.
 */
package com.callarix.keji.module.city.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class CityRemindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CityRemindActivity target;

  @UiThread
  public CityRemindActivity_ViewBinding(CityRemindActivity target) {
    // The decor view is the root of the whole window, so lookups cover every view in the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityRemindActivity_ViewBinding(CityRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or of the wrong type; note that bt_title_1 fills
    // btDeletRemind and bt_title_2 fills btReadAll.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btDeletRemind = Utils.findRequiredViewAsType(source, R.id.bt_title_1, "field 'btDeletRemind'", ImageView.class);
    target.btReadAll = Utils.findRequiredViewAsType(source, R.id.bt_title_2, "field 'btReadAll'", ImageView.class);
    target.btBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'btBack'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btDeletRemind = null;
    target.btReadAll = null;
    target.btBack = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // Called after this class's own fields are cleared, so the base binding releases whatever it
    // set up.
    super.unbind();
  }
}
