/*
 * Connects the four views of the settings layout to the fields of a Setup_activity, and releases
 * them. The constructor finds each view by id and checks its type, throwing if one is missing or
 * of another type. unbind nulls the same four fields and the held activity, and throws if it is
 * called a second time.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

public class Setup_activity_ViewBinding<T extends Setup_activity> implements Unbinder {
  protected T target;

  @UiThread
  public Setup_activity_ViewBinding(T target, View source) {
    this.target = target;

    target.updatepass = Utils.findRequiredViewAsType(source, R.id.updatepass, "field 'updatepass'", LinearLayout.class);
    target.shezhi_back = Utils.findRequiredViewAsType(source, R.id.shezhi_back, "field 'shezhi_back'", FloatingActionButton.class);
    target.huancun = Utils.findRequiredViewAsType(source, R.id.huancun, "field 'huancun'", LinearLayout.class);
    target.intoNotification = Utils.findRequiredViewAsType(source, R.id.into_notification, "field 'intoNotification'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of the first unbind, so this check makes any second call
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.updatepass = null;
    target.shezhi_back = null;
    target.huancun = null;
    target.intoNotification = null;

    this.target = null;
  }
}
