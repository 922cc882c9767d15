package com.callarix.keji.myinfo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.flyco.tablayout.SlidingTabLayout;

import toan.android.floatingactionmenu.FloatingActionButton;

public class TabActivity_ViewBinding<T extends TabActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TabActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.tabBack = Utils.findRequiredViewAsType(source, R.id.tab_back, "field 'tabBack'", FloatingActionButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.tabBack = null;
    target.viewPager = null;

    this.target = null;
  }
}
