/*
 * Puts the views of a RemarksActivity layout into that activity's fields, and clears them again on
 * unbind. The constructor looks up each view by its resource id under the source view and casts it
 * to the field's type. unbind nulls the same six fields and then drops the target.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.ClearEditText;

import toan.android.floatingactionmenu.FloatingActionButton;

public class RemarksActivity_ViewBinding<T extends RemarksActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RemarksActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing under source or the view has
    // another type, and it names the quoted field in that error. A layout missing any of these six
    // ids therefore fails here, at bind time.
    target.remarksOver = Utils.findRequiredViewAsType(source, R.id.remarks_over, "field 'remarksOver'", Button.class);
    target.remarksUsernameEditext = Utils.findRequiredViewAsType(source, R.id.remarks_username_editext, "field 'remarksUsernameEditext'", ClearEditText.class);
    target.usernameCount = Utils.findRequiredViewAsType(source, R.id.username_count, "field 'usernameCount'", TextView.class);
    target.usernameMaxsize = Utils.findRequiredViewAsType(source, R.id.username_maxsize, "field 'usernameMaxsize'", TextView.class);
    target.remarksTelEditext = Utils.findRequiredViewAsType(source, R.id.remarks_tel_editext, "field 'remarksTelEditext'", ClearEditText.class);
    target.remarksBack = Utils.findRequiredViewAsType(source, R.id.remarks_back, "field 'remarksBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.remarksOver = null;
    target.remarksUsernameEditext = null;
    target.usernameCount = null;
    target.usernameMaxsize = null;
    target.remarksTelEditext = null;
    target.remarksBack = null;

    // Clearing target last is what makes the guard above trip on a repeated call.
    this.target = null;
  }
}
