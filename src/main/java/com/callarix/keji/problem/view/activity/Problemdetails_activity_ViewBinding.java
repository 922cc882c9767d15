/*
 * Looks up fourteen views in a source view and stores each into the matching field of a
 * Problemdetails_activity, then clears those fields again in unbind. The constructor does every
 * lookup at once and is marked for the UI thread, so the layout must already be inflated into
 * source when it runs. unbind works once per binding: it sets the stored target to null at its
 * end, and a second call throws.
 */
package com.callarix.keji.problem.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CallaRixListview;

public class Problemdetails_activity_ViewBinding<T extends Problemdetails_activity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public Problemdetails_activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class; the quoted text names the field in that message.
    target.wentixiangqing_swipe = Utils.findRequiredViewAsType(source, R.id.wentixiangqing_swipe, "field 'wentixiangqing_swipe'", AutoSwipeRefreshLayout.class);
    target.wtxq_list = Utils.findRequiredViewAsType(source, R.id.wtxq_list, "field 'wtxq_list'", CallaRixListview.class);
    target.detailsTitle = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'detailsTitle'", TextView.class);
    target.wtxqlinTitle = Utils.findRequiredViewAsType(source, R.id.wtxqlin_title, "field 'wtxqlinTitle'", LinearLayout.class);
    target.NoComment = Utils.findRequiredViewAsType(source, R.id.No_comment, "field 'NoComment'", LinearLayout.class);
    target.wtxqFanhui = Utils.findRequiredViewAsType(source, R.id.wtxq_fanhui, "field 'wtxqFanhui'", ImageButton.class);
    target.wtxqStatus = Utils.findRequiredViewAsType(source, R.id.wtxq_status, "field 'wtxqStatus'", TextView.class);
    target.wtxqEdit = Utils.findRequiredViewAsType(source, R.id.wtxq_edit, "field 'wtxqEdit'", EditText.class);
    // The id hdwt_ is stored into the field hdwt, so ids and field names need not match.
    target.hdwt = Utils.findRequiredViewAsType(source, R.id.hdwt_, "field 'hdwt'", Button.class);
    target.wenliaohudong = Utils.findRequiredViewAsType(source, R.id.wenliaohudong, "field 'wenliaohudong'", ImageButton.class);
    target.wtxqLoading = Utils.findRequiredViewAsType(source, R.id.wtxq_loading, "field 'wtxqLoading'", ImageView.class);
    target.wtxqFrame = Utils.findRequiredViewAsType(source, R.id.wtxq_frame, "field 'wtxqFrame'", FrameLayout.class);
    target.deleteQuestionFrame = Utils.findRequiredViewAsType(source, R.id.delete_question_frame, "field 'deleteQuestionFrame'", FrameLayout.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so these fields are released
   * too.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the activity from holding these views after unbind.
    target.wentixiangqing_swipe = null;
    target.wtxq_list = null;
    target.detailsTitle = null;
    target.wtxqlinTitle = null;
    target.NoComment = null;
    target.wtxqFanhui = null;
    target.wtxqStatus = null;
    target.wtxqEdit = null;
    target.hdwt = null;
    target.wenliaohudong = null;
    target.wtxqLoading = null;
    target.wtxqFrame = null;
    target.deleteQuestionFrame = null;
    target.name1 = null;

    // Clearing target makes any later unbind call fail at the check above.
    this.target = null;
  }
}
