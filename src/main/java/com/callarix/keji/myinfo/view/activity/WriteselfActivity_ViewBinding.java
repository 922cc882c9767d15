/*
 * Fills twelve view fields of a WriteselfActivity from a source view and clears them on unbind.
 * The fields are four LinearLayout rows (into_address, into_age, into_name, into_singtrue) and
 * four TextViews (address, age, name, singtrue). The rest are an ImageButton, a Button, a
 * DragGridView and an ImageView. unbind may be called only once; a second call throws
 * IllegalStateException.
 */
package com.callarix.keji.myinfo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.DragGridView;

public class WriteselfActivity_ViewBinding<T extends WriteselfActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WriteselfActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or holds a view of another type, with the
    // field name in the message. A layout change that drops one of these ids therefore fails here,
    // at bind time.
    target.into_address = Utils.findRequiredViewAsType(source, R.id.into_writeaddress, "field 'into_address'", LinearLayout.class);
    target.into_age = Utils.findRequiredViewAsType(source, R.id.into_writeage, "field 'into_age'", LinearLayout.class);
    target.into_name = Utils.findRequiredViewAsType(source, R.id.into_writename, "field 'into_name'", LinearLayout.class);
    target.into_singtrue = Utils.findRequiredViewAsType(source, R.id.into_writesing, "field 'into_singtrue'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.write_myaddress, "field 'address'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.write_myage, "field 'age'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.write_myname, "field 'name'", TextView.class);
    target.singtrue = Utils.findRequiredViewAsType(source, R.id.write_mysingtrue, "field 'singtrue'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.write_back, "field 'back'", ImageButton.class);
    target.photoOver = Utils.findRequiredViewAsType(source, R.id.photo_over, "field 'photoOver'", Button.class);
    target.dragridview = Utils.findRequiredViewAsType(source, R.id.dragridview, "field 'dragridview'", DragGridView.class);
    target.writeAddPic = Utils.findRequiredViewAsType(source, R.id.write_add_pic, "field 'writeAddPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled here, which drops the activity's references
    // to these views.
    target.into_address = null;
    target.into_age = null;
    target.into_name = null;
    target.into_singtrue = null;
    target.address = null;
    target.age = null;
    target.name = null;
    target.singtrue = null;
    target.back = null;
    target.photoOver = null;
    target.dragridview = null;
    target.writeAddPic = null;

    // Clearing target last makes a repeated call fail the check above.
    this.target = null;
  }
}
