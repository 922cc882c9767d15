/*
 * Binds the collection list and the back button of a MyCollectionActivity from its layout into the
 * activity's fields, and nulls them on unbind. unbind throws if it is called a second time.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.CallaRixListview;

import toan.android.floatingactionmenu.FloatingActionButton;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or the view is not a CallaRixListview.
    target.mycollectionListview = Utils.findRequiredViewAsType(source, R.id.mycollection_listview, "field 'mycollectionListview'", CallaRixListview.class);
    target.mycollectionBack = Utils.findRequiredViewAsType(source, R.id.mycollection_back, "field 'mycollectionBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mycollectionListview = null;
    target.mycollectionBack = null;

    this.target = null;
  }
}
