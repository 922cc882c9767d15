/*
 * Fills MyFriendActivity's six @BindView fields from a layout and clears them on unbind. Each
 * field is found in source by the id on its annotation and cast to its declared type, including
 * the app's SideBar and a floating back button. A missing or wrongly typed view makes the
 * constructor throw with the quoted field name. unbind clears all six fields and then target, so
 * it succeeds only once.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.SideBar;

import toan.android.floatingactionmenu.FloatingActionButton;

public class MyFriendActivity_ViewBinding<T extends MyFriendActivity> implements Unbinder {
  protected T target;

  /**
   * Called on the main thread with the activity and its root view.
   */
  @UiThread
  public MyFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.myfriendToolbar = Utils.findRequiredViewAsType(source, R.id.myfriend_toolbar, "field 'myfriendToolbar'", Toolbar.class);
    target.myfriendListview = Utils.findRequiredViewAsType(source, R.id.myfriend_listview, "field 'myfriendListview'", ListView.class);
    target.friendDialog = Utils.findRequiredViewAsType(source, R.id.friend_dialog, "field 'friendDialog'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.myfriendAdd = Utils.findRequiredViewAsType(source, R.id.myfriend_add, "field 'myfriendAdd'", ImageButton.class);
    target.myfriendBack = Utils.findRequiredViewAsType(source, R.id.myfriend_back, "field 'myfriendBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Any call after the first reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myfriendToolbar = null;
    target.myfriendListview = null;
    target.friendDialog = null;
    target.sidrbar = null;
    target.myfriendAdd = null;
    target.myfriendBack = null;

    this.target = null;
  }
}
