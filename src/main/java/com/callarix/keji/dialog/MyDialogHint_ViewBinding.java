/*
 * Wires a MyDialogHint's content, yes and no TextView fields to views in a layout, and later
 * releases them. The constructor must run before unbind, and Butterknife's findRequiredViewAsType
 * throws if an id is absent or the view is not a TextView.
 */
package com.callarix.keji.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class MyDialogHint_ViewBinding<T extends MyDialogHint> implements Unbinder {
  protected T target;

  @UiThread
  public MyDialogHint_ViewBinding(T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.dialog_hint_text_context, "field 'content'", TextView.class);
    target.yes = Utils.findRequiredViewAsType(source, R.id.dialog_hint_text_yes, "field 'yes'", TextView.class);
    target.no = Utils.findRequiredViewAsType(source, R.id.dialog_hint_text_no, "field 'no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.yes = null;
    target.no = null;

    this.target = null;
  }
}
