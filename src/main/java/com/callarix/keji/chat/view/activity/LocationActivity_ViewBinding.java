/*
 * Fills LocationActivity's four view fields from a layout and empties them again on unbind: a
 * confirm button, an AMap 2D MapView, a ListView and a floating back button. Each lookup throws if
 * its id is missing or the view has another type.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  /**
   * Main thread only; target is stored first so unbind can later find it.
   */
  @UiThread
  public LocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.locationComplete = Utils.findRequiredViewAsType(source, R.id.location_complete, "field 'locationComplete'", Button.class);
    target.locationMapview = Utils.findRequiredViewAsType(source, R.id.location_mapview, "field 'locationMapview'", MapView.class);
    target.locationListview = Utils.findRequiredViewAsType(source, R.id.location_listview, "field 'locationListview'", ListView.class);
    target.locationBack = Utils.findRequiredViewAsType(source, R.id.location_back, "field 'locationBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locationComplete = null;
    target.locationMapview = null;
    target.locationListview = null;
    target.locationBack = null;

    this.target = null;
  }
}
