/*
 * Binds seven views of a Homesearch_activity into the activity's fields from an inflated layout,
 * then clears them again on unbind. The constructor looks up each view by id with a required,
 * type-checked lookup. unbind nulls the same fields and drops its own reference, so it can succeed
 * only once per binding.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class Homesearch_activity_ViewBinding<T extends Homesearch_activity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; a null here marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public Homesearch_activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent from the layout or
    // the view is not of the requested class; binding never leaves a field silently null.
    target.sySeatch = Utils.findRequiredViewAsType(source, R.id.sy_seatch, "field 'sySeatch'", EditText.class);
    target.syBack = Utils.findRequiredViewAsType(source, R.id.sy_back, "field 'syBack'", TextView.class);
    target.syLin = Utils.findRequiredViewAsType(source, R.id.sy_lin, "field 'syLin'", LinearLayout.class);
    target.syCancelSearch = Utils.findRequiredViewAsType(source, R.id.sy_cancel_search, "field 'syCancelSearch'", LinearLayout.class);
    target.syList = Utils.findRequiredViewAsType(source, R.id.sy_list, "field 'syList'", ListView.class);
    target.sousuoLoading = Utils.findRequiredViewAsType(source, R.id.sousuo_loading, "field 'sousuoLoading'", ImageView.class);
    target.sousuoFrame = Utils.findRequiredViewAsType(source, R.id.sousuo_frame, "field 'sousuoFrame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sySeatch = null;
    target.syBack = null;
    target.syLin = null;
    target.syCancelSearch = null;
    target.syList = null;
    target.sousuoLoading = null;
    target.sousuoFrame = null;

    // Cleared last, after every field, so the null check above is what a later call sees.
    this.target = null;
  }
}
