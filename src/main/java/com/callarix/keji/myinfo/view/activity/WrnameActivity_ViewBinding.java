/*
 * Looks up each @BindView field of a WrnameActivity by view id when constructed and stores it on
 * the activity; unbind sets them all back to null. Utils.findRequiredViewAsType throws when a view
 * is absent from the layout or has a different type, so a layout mismatch fails during binding
 * rather than at first use.
 */
package com.callarix.keji.myinfo.view.activity;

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

public class WrnameActivity_ViewBinding<T extends WrnameActivity> implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public WrnameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wrnameTitle = Utils.findRequiredViewAsType(source, R.id.wrname_title, "field 'wrnameTitle'", TextView.class);
    target.wrnameOver = Utils.findRequiredViewAsType(source, R.id.wrname_over, "field 'wrnameOver'", Button.class);
    target.wrnameTitletwo = Utils.findRequiredViewAsType(source, R.id.wrname_titletwo, "field 'wrnameTitletwo'", TextView.class);
    target.wrnameEditext = Utils.findRequiredViewAsType(source, R.id.wrname_editext, "field 'wrnameEditext'", ClearEditText.class);
    target.editextCount = Utils.findRequiredViewAsType(source, R.id.editext_count, "field 'editextCount'", TextView.class);
    target.editextMaxsize = Utils.findRequiredViewAsType(source, R.id.editext_maxsize, "field 'editextMaxsize'", TextView.class);
    target.wrnameTitlethree = Utils.findRequiredViewAsType(source, R.id.wrname_titlethree, "field 'wrnameTitlethree'", TextView.class);
    target.wrnameBack = Utils.findRequiredViewAsType(source, R.id.wrname_back, "field 'wrnameBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wrnameTitle = null;
    target.wrnameOver = null;
    target.wrnameTitletwo = null;
    target.wrnameEditext = null;
    target.editextCount = null;
    target.editextMaxsize = null;
    target.wrnameTitlethree = null;
    target.wrnameBack = null;

    // Dropping the reference stops this binding from keeping the activity alive.
    this.target = null;
  }
}
