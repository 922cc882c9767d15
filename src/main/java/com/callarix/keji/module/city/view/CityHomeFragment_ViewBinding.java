/*
 * Finds the fragment's list and swipe-refresh views in a given root view and stores them in its
 * fields; unbind clears them, and a second call throws. Unlike the activity bindings it implements
 * Unbinder directly and has no base binding.
 */
package com.callarix.keji.module.city.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class CityHomeFragment_ViewBinding implements Unbinder {
  private CityHomeFragment target;

  @UiThread
  public CityHomeFragment_ViewBinding(CityHomeFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.refreshLayout = null;
  }
}
