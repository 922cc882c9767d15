/*
 * Binds ChangeGroupInfoActivity's six view fields to their layout views by id and clears them on
 * unbind. Each required lookup searches under source and casts to the field's type, so a missing
 * or mistyped view fails at bind time. After unbind the fields and target are null, and a second
 * unbind throws.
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

public class ChangeGroupInfoActivity_ViewBinding<T extends ChangeGroupInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeGroupInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.groupinfoTitle = Utils.findRequiredViewAsType(source, R.id.groupinfo_title, "field 'groupinfoTitle'", TextView.class);
    // The field name remarksOver does not match its id groupinfo_over; the quoted text is only
    // used in the error message.
    target.remarksOver = Utils.findRequiredViewAsType(source, R.id.groupinfo_over, "field 'remarksOver'", Button.class);
    target.groupinfoTwotitle = Utils.findRequiredViewAsType(source, R.id.groupinfo_twotitle, "field 'groupinfoTwotitle'", TextView.class);
    target.groupinfoThreetitle = Utils.findRequiredViewAsType(source, R.id.groupinfo_threetitle, "field 'groupinfoThreetitle'", TextView.class);
    target.groupinfoChangeback = Utils.findRequiredViewAsType(source, R.id.groupinfo_changeback, "field 'groupinfoChangeback'", FloatingActionButton.class);
    target.groupinfoEditext = Utils.findRequiredViewAsType(source, R.id.groupinfo_editext, "field 'groupinfoEditext'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the views be released after the activity is torn down.
    target.groupinfoTitle = null;
    target.remarksOver = null;
    target.groupinfoTwotitle = null;
    target.groupinfoThreetitle = null;
    target.groupinfoChangeback = null;
    target.groupinfoEditext = null;

    this.target = null;
  }
}
