/*
 * Binds the notification toggle, the vibration toggle and the back button of a
 * NewMessageNotification into its fields, then nulls them on unbind. Each view is found by id
 * through a required, type-checked lookup.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

public class NewMessageNotification_ViewBinding<T extends NewMessageNotification> implements Unbinder {
  protected T target;

  @UiThread
  public NewMessageNotification_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a ToggleButton.
    target.messageNotification = Utils.findRequiredViewAsType(source, R.id.message_notification, "field 'messageNotification'", ToggleButton.class);
    target.messageVibration = Utils.findRequiredViewAsType(source, R.id.message_vibration, "field 'messageVibration'", ToggleButton.class);
    target.notificationBack = Utils.findRequiredViewAsType(source, R.id.notification_back, "field 'notificationBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageNotification = null;
    target.messageVibration = null;
    target.notificationBack = null;

    // Cleared after the three fields, so any later unbind fails at the check above.
    this.target = null;
  }
}
