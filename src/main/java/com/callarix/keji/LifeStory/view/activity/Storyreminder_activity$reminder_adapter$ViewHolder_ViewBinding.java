/*
 * Connects the seven views of one reminder row to the matching fields of a ViewHolder, and later
 * clears those fields. The constructor looks up each view by id in the inflated row and casts it
 * to its field's type. unbind nulls every field and then the stored holder, so it can run only
 * once per binding.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class Storyreminder_activity$reminder_adapter$ViewHolder_ViewBinding<T extends Storyreminder_activity.reminder_adapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public Storyreminder_activity$reminder_adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType fails when the id is missing from source or
    // the view has another type, and its message names the quoted field.
    target.reminder_videobg = Utils.findRequiredViewAsType(source, R.id.reminder_videobg, "field 'reminder_videobg'", ImageView.class);
    target.red_reclye = Utils.findRequiredViewAsType(source, R.id.red_reclye, "field 'red_reclye'", ImageView.class);
    target.reminderHeard = Utils.findRequiredViewAsType(source, R.id.reminder_heard, "field 'reminderHeard'", ImageView.class);
    target.minderName = Utils.findRequiredViewAsType(source, R.id.minder_name, "field 'minderName'", TextView.class);
    target.minderContent = Utils.findRequiredViewAsType(source, R.id.minder_content, "field 'minderContent'", TextView.class);
    target.minderTime = Utils.findRequiredViewAsType(source, R.id.minder_time, "field 'minderTime'", TextView.class);
    target.minderPic = Utils.findRequiredViewAsType(source, R.id.minder_pic, "field 'minderPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reminder_videobg = null;
    target.red_reclye = null;
    target.reminderHeard = null;
    target.minderName = null;
    target.minderContent = null;
    target.minderTime = null;
    target.minderPic = null;

    this.target = null;
  }
}
