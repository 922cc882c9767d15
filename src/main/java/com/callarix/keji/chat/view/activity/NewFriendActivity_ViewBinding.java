/*
 * Fills NewFriendActivity's swipe-menu list and floating back button from a layout, throwing with
 * the quoted field name if either id is missing or of the wrong type. unbind clears both fields
 * and then target, so it succeeds only once.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

public class NewFriendActivity_ViewBinding<T extends NewFriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewFriendActivity_ViewBinding(T target, View source) {
    // Stored first so unbind has the activity to clear.
    this.target = target;

    target.newfriendListview = Utils.findRequiredViewAsType(source, R.id.newfriend_listview, "field 'newfriendListview'", SwipeMenuListView.class);
    target.newfriendBack = Utils.findRequiredViewAsType(source, R.id.newfriend_back, "field 'newfriendBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newfriendListview = null;
    target.newfriendBack = null;

    this.target = null;
  }
}
