/*
 * Binds urban_list, which must be a CallaRixListview, and the urban_back ImageButton of
 * Urban_activities when ButterKnife.bind(this) runs in onCreate, and nulls both on unbind. A
 * missing id or wrong view class throws IllegalStateException.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.CallaRixListview;

public class Urban_activities_ViewBinding<T extends Urban_activities> implements Unbinder {
  protected T target;

  @UiThread
  public Urban_activities_ViewBinding(T target, View source) {
    this.target = target;

    target.urban_list = Utils.findRequiredViewAsType(source, R.id.urban_list, "field 'urban_list'", CallaRixListview.class);
    target.urban_back = Utils.findRequiredViewAsType(source, R.id.urban_back, "field 'urban_back'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.urban_list = null;
    target.urban_back = null;

    this.target = null;
  }
}
