/*
 * Binds the activity's seventeen views. The constructor looks each one up by id in the given root
 * view and stores it in the matching activity field, throwing if an id is missing or the view has
 * another type. unbind nulls the same fields and then its own target reference, so the activity no
 * longer references those views.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.CircleImageView;
import com.callarix.keji.tools.CallaRixListview;

public class PartStory_activity_ViewBinding<T extends PartStory_activity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  protected T target;

  @UiThread
  public PartStory_activity_ViewBinding(T target, View source) {
    this.target = target;

    target.partreminderHeard = Utils.findRequiredViewAsType(source, R.id.partreminder_heard, "field 'partreminderHeard'", CircleImageView.class);
    target.partreminderName = Utils.findRequiredViewAsType(source, R.id.partreminder_name, "field 'partreminderName'", TextView.class);
    target.partreminderContent = Utils.findRequiredViewAsType(source, R.id.partreminder_content, "field 'partreminderContent'", TextView.class);
    target.partreminderTime = Utils.findRequiredViewAsType(source, R.id.partreminder_time, "field 'partreminderTime'", TextView.class);
    target.partreminderZan = Utils.findRequiredViewAsType(source, R.id.partreminder_zan, "field 'partreminderZan'", TextView.class);
    target.partreminderHuifu = Utils.findRequiredViewAsType(source, R.id.partreminder_huifu, "field 'partreminderHuifu'", TextView.class);
    target.partreminderChat = Utils.findRequiredViewAsType(source, R.id.partreminder_chat, "field 'partreminderChat'", ImageView.class);
    target.partreminderAixin = Utils.findRequiredViewAsType(source, R.id.partreminder_aixin, "field 'partreminderAixin'", ImageView.class);
    target.partreminderList = Utils.findRequiredViewAsType(source, R.id.partreminder_list, "field 'partreminderList'", CallaRixListview.class);
    target.partstoryBack = Utils.findRequiredViewAsType(source, R.id.partstory_back, "field 'partstoryBack'", ImageButton.class);
    target.partstoryStatus = Utils.findRequiredViewAsType(source, R.id.partstory_status, "field 'partstoryStatus'", TextView.class);
    target.partstoryEdit = Utils.findRequiredViewAsType(source, R.id.partstory_edit, "field 'partstoryEdit'", EditText.class);
    target.partstorySubmit = Utils.findRequiredViewAsType(source, R.id.partstory_Submit, "field 'partstorySubmit'", Button.class);
    target.view_story = Utils.findRequiredViewAsType(source, R.id.view_story, "field 'view_story'", TextView.class);
    target.partStory_title = Utils.findRequiredViewAsType(source, R.id.partStory_title, "field 'partStory_title'", TextView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.text_huifu = Utils.findRequiredViewAsType(source, R.id.text_huifu, "field 'text_huifu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.partreminderHeard = null;
    target.partreminderName = null;
    target.partreminderContent = null;
    target.partreminderTime = null;
    target.partreminderZan = null;
    target.partreminderHuifu = null;
    target.partreminderChat = null;
    target.partreminderAixin = null;
    target.partreminderList = null;
    target.partstoryBack = null;
    target.partstoryStatus = null;
    target.partstoryEdit = null;
    target.partstorySubmit = null;
    target.view_story = null;
    target.partStory_title = null;
    target.name1 = null;
    target.text_huifu = null;

    // Dropping the target last marks this binding as spent, which the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
