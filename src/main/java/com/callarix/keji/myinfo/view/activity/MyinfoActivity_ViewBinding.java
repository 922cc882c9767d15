/*
 * Fills a MyinfoActivity's list view and two floating buttons from a source view, and clears them
 * again on unbind. The constructor must run before the activity uses those fields. unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.callarix.keji.myinfo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.CallaRixListview;

import toan.android.floatingactionmenu.FloatingActionButton;

public class MyinfoActivity_ViewBinding<T extends MyinfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyinfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and names
    // the field in the message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.myinfo_listview, "field 'listview'", CallaRixListview.class);
    target.myinfoBackhome = Utils.findRequiredViewAsType(source, R.id.myinfo_backhome, "field 'myinfoBackhome'", FloatingActionButton.class);
    target.myinfoIntochat = Utils.findRequiredViewAsType(source, R.id.myinfo_intochat, "field 'myinfoIntochat'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.myinfoBackhome = null;
    target.myinfoIntochat = null;

    // Clearing target last is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
