/*
 * Fills the seven views of one urvan_adapter row into its ViewHolder and clears them on unbind.
 * ButterKnife.bind(this, view) in the ViewHolder constructor reaches this class. getView builds a
 * ViewHolder only when it inflates a fresh row, so each row view passes through here once.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class Urban_activities$urvan_adapter$ViewHolder_ViewBinding<T extends Urban_activities.urvan_adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Urban_activities$urvan_adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run top to bottom. The first id missing from the row view, or bound to a view of
    // another class, throws IllegalStateException naming the quoted field. Fields assigned before
    // it keep their views.
    target.citylife_item = Utils.findRequiredViewAsType(source, R.id.citylife_item, "field 'citylife_item'", LinearLayout.class);
    target.urbanMonth = Utils.findRequiredViewAsType(source, R.id.urban_month, "field 'urbanMonth'", TextView.class);
    target.urbanYear = Utils.findRequiredViewAsType(source, R.id.urban_year, "field 'urbanYear'", TextView.class);
    target.yueduHuida = Utils.findRequiredViewAsType(source, R.id.yuedu_huida, "field 'yueduHuida'", TextView.class);
    target.urbanTitle = Utils.findRequiredViewAsType(source, R.id.urban_title, "field 'urbanTitle'", TextView.class);
    target.urbanName = Utils.findRequiredViewAsType(source, R.id.urban_name, "field 'urbanName'", TextView.class);
    target.reCoverPic = Utils.findRequiredViewAsType(source, R.id.re_coverPic, "field 'reCoverPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.citylife_item = null;
    target.urbanMonth = null;
    target.urbanYear = null;
    target.yueduHuida = null;
    target.urbanTitle = null;
    target.urbanName = null;
    // Every field bound in the constructor is nulled here, so a new binding needs a matching line.
    target.reCoverPic = null;

    this.target = null;
  }
}
