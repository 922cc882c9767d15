/*
 * Binds MapLocationActivity's views from a root view into its fields: the toolbar, both result
 * lists, the map view, the location image and the search view. Clicks on the location image reach
 * onClickMyLocation through a debouncing listener. unbind() may run once; it nulls those fields,
 * removes that click listener and then lets the base binding unbind.
 */
package com.callarix.keji.module.chat.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class MapLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MapLocationActivity target;

  /**
   * Holds the location image so unbind() can remove its click listener after the activity's fields
   * are nulled.
   */
  private View view7f090195;

  @UiThread
  public MapLocationActivity_ViewBinding(MapLocationActivity target) {
    // Uses the window's decor view as the root, so every lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLocationActivity_ViewBinding(final MapLocationActivity target, View source) {
    // The base binding runs first so that its own fields are bound before this class binds the
    // activity's.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvSearchData = Utils.findRequiredViewAsType(source, R.id.rv_search_data, "field 'rvSearchData'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.rvMapData = Utils.findRequiredViewAsType(source, R.id.rv_map_data, "field 'rvMapData'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'ivLocation' and method 'onClickMyLocation'");
    target.ivLocation = Utils.castView(view, R.id.iv_my_location, "field 'ivLocation'", ImageView.class);
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyLocation(p0);
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", MaterialSearchView.class);
  }

  @Override
  public void unbind() {
    MapLocationActivity target = this.target;
    // A second unbind() throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvSearchData = null;
    target.mapView = null;
    target.rvMapData = null;
    target.ivLocation = null;
    target.mSearchView = null;

    view7f090195.setOnClickListener(null);
    view7f090195 = null;

    // The base binding unbinds last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
