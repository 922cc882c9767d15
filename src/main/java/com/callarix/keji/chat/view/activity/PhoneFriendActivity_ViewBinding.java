package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

/**
 * Connects the contact ListView and the back button to PhoneFriendActivity's fields, and clears
 * them once on unbind().
 */
public class PhoneFriendActivity_ViewBinding<T extends PhoneFriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PhoneFriendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.phoneListview = Utils.findRequiredViewAsType(source, R.id.phone_listview, "field 'phoneListview'", ListView.class);
    target.phonefriendBack = Utils.findRequiredViewAsType(source, R.id.phonefriend_back, "field 'phonefriendBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.phoneListview = null;
    target.phonefriendBack = null;

    this.target = null;
  }
}
