/*
 * Binds the five views of a MyLocationSearch into the activity's fields: the back button, the city
 * name, the keyword input, the address list and the no-result label. unbind later nulls the same
 * fields. Each view is looked up once, by id, with a required, type-checked lookup. After unbind
 * the binding holds no reference to the activity.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.ClearEditText;
import com.callarix.keji.tools.CallaRixListview;

public class MyLocationSearch_ViewBinding<T extends MyLocationSearch> implements Unbinder {
  protected T target;

  @UiThread
  public MyLocationSearch_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, quoting the field name, if the id is absent from the layout or the view has another
    // class; no field is left silently unbound.
    target.citySearchBack = Utils.findRequiredViewAsType(source, R.id.city_search_back, "field 'citySearchBack'", Button.class);
    target.citySearchName = Utils.findRequiredViewAsType(source, R.id.city_search_name, "field 'citySearchName'", TextView.class);
    target.locationEditext = Utils.findRequiredViewAsType(source, R.id.location_editext, "field 'locationEditext'", ClearEditText.class);
    target.locationListview = Utils.findRequiredViewAsType(source, R.id.location_listview, "field 'locationListview'", CallaRixListview.class);
    target.searchNothing = Utils.findRequiredViewAsType(source, R.id.search_nothing, "field 'searchNothing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.citySearchBack = null;
    target.citySearchName = null;
    target.locationEditext = null;
    target.locationListview = null;
    target.searchNothing = null;

    // Cleared after the fields, so the null check above is the only record that unbinding
    // happened.
    this.target = null;
  }
}
