/*
 * Fills MyGroupActivity's toolbar, group ListView and back button from a layout by id and clears
 * them on unbind. A missing or wrongly typed view makes the constructor fail with the quoted field
 * name.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

public class MyGroupActivity_ViewBinding<T extends MyGroupActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mygroupToolbar = Utils.findRequiredViewAsType(source, R.id.mygroup_toolbar, "field 'mygroupToolbar'", Toolbar.class);
    target.mygroupRecyleview = Utils.findRequiredViewAsType(source, R.id.mygroup_recyleview, "field 'mygroupRecyleview'", ListView.class);
    target.mygroupBack = Utils.findRequiredViewAsType(source, R.id.mygroup_back, "field 'mygroupBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mygroupToolbar = null;
    target.mygroupRecyleview = null;
    target.mygroupBack = null;

    // Nulling target last is what makes a repeated unbind fail.
    this.target = null;
  }
}
