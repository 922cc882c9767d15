/*
 * Binds the views of a PartQuestion_activity layout to that activity's fields, and later releases
 * them. The constructor finds each view by its resource id under the given source view and assigns
 * it, cast to the field's declared type. unbind then sets the same fields to null and drops the
 * stored target. unbind must come after the constructor and may run only once.
 */
package com.callarix.keji.homepage.view.activity;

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
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CircleImageView;
import com.callarix.keji.tools.CallaRixListview;

/**
 * The target reference is the only state kept between binding and unbinding; a null target means
 * the bindings are already cleared.
 */
public class PartQuestion_activity_ViewBinding<T extends PartQuestion_activity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. Each lookup fails with an exception if its id is missing from source or
   * the view is not of the requested class, so every one of these views must exist in the layout.
   * The quoted string only names the field in that error message.
   */
  @UiThread
  public PartQuestion_activity_ViewBinding(T target, View source) {
    // Stored before the lookups so that unbind can later reach the same activity whose fields are
    // filled below.
    this.target = target;

    target.viewQuestion = Utils.findRequiredViewAsType(source, R.id.view_question, "field 'viewQuestion'", TextView.class);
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
    target.wenliaohudong = Utils.findRequiredViewAsType(source, R.id.wenliaohudong, "field 'wenliaohudong'", ImageButton.class);
    target.partquestion_title = Utils.findRequiredViewAsType(source, R.id.partquestion_title, "field 'partquestion_title'", TextView.class);
    target.text_huifu = Utils.findRequiredViewAsType(source, R.id.text_huifu, "field 'text_huifu'", TextView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    // The lookups do not depend on one another, so their order does not matter; adding a field
    // means adding a line here and a matching null below.
    target.part_swipe = Utils.findRequiredViewAsType(source, R.id.part_swipe, "field 'part_swipe'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call left target null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field means the activity no longer refers to these views after unbinding.
    target.viewQuestion = null;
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
    target.wenliaohudong = null;
    target.partquestion_title = null;
    target.text_huifu = null;
    target.name1 = null;
    target.part_swipe = null;

    // Clearing the reference last is what arms the guard above for any later call.
    this.target = null;
  }
}
