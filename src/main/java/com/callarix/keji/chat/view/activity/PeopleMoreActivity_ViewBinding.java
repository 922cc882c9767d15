/*
 * Connects the tab strip, the ViewPager and the back button of PeopleMoreActivity's layout to its
 * fields. unbind() clears those fields once.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

public class PeopleMoreActivity_ViewBinding<T extends PeopleMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PeopleMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.moreTab = Utils.findRequiredViewAsType(source, R.id.more_tab, "field 'moreTab'", SlidingTabLayout.class);
    target.moreTabViewpager = Utils.findRequiredViewAsType(source, R.id.more_tab_viewpager, "field 'moreTabViewpager'", ViewPager.class);
    target.moreTabBack = Utils.findRequiredViewAsType(source, R.id.more_tab_back, "field 'moreTabBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat unbind, because target is set to null below after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.moreTab = null;
    target.moreTabViewpager = null;
    target.moreTabBack = null;

    this.target = null;
  }
}
