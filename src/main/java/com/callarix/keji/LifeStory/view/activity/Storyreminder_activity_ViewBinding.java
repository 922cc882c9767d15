/*
 * Connects the activity's clear-all button, reminder list and back button to its fields by id, and
 * nulls them again in unbind.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.CallaRixListview;

public class Storyreminder_activity_ViewBinding<T extends Storyreminder_activity> implements Unbinder {
  protected T target;

  @UiThread
  public Storyreminder_activity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a mismatched view type in source makes this lookup fail, with the quoted
    // field name in the message.
    target.storyreminderSign = Utils.findRequiredViewAsType(source, R.id.storyreminder_sign, "field 'storyreminderSign'", ImageButton.class);
    target.storyreminderList = Utils.findRequiredViewAsType(source, R.id.storyreminder_list, "field 'storyreminderList'", CallaRixListview.class);
    target.storyreminderBack = Utils.findRequiredViewAsType(source, R.id.storyreminder_back, "field 'storyreminderBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call ends here with an exception instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storyreminderSign = null;
    target.storyreminderList = null;
    target.storyreminderBack = null;

    this.target = null;
  }
}
