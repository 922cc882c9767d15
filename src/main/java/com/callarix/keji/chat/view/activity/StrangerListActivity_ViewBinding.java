/*
 * Puts the recycler view and back button of a StrangerListActivity layout into its fields, and
 * nulls both fields and the target on unbind.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

public class StrangerListActivity_ViewBinding<T extends StrangerListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StrangerListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type.
    target.strangerRecyclerview = Utils.findRequiredViewAsType(source, R.id.stranger_recyclerview, "field 'strangerRecyclerview'", RecyclerView.class);
    target.strangerBack = Utils.findRequiredViewAsType(source, R.id.stranger_back, "field 'strangerBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.strangerRecyclerview = null;
    target.strangerBack = null;

    this.target = null;
  }
}
