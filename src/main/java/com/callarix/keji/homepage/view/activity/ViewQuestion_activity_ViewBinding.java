/*
 * Copies the views of ViewQuestion_activity's screen from the source view into the activity's
 * fields, and nulls them again on unbind. Both methods handle the same fields in the same order,
 * and unbind may run only once.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CallaRixListview;

/**
 * Binds the eleven header, list and input views of ViewQuestion_activity. viewquestion_list must
 * be a CallaRixListview and viewquestion_swipe an AutoSwipeRefreshLayout, because the fields have
 * those types.
 */
public class ViewQuestion_activity_ViewBinding<T extends ViewQuestion_activity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with IllegalStateException, naming the quoted field, if the id is absent
   * from source or the view's class does not match. Fields bound before the failure stay assigned.
   */
  @UiThread
  public ViewQuestion_activity_ViewBinding(T target, View source) {
    this.target = target;

    // ViewQuestion_back and wenliaohudong are bound as ImageButtons, wtxq_edit as an EditText and
    // hdwt_ as a Button. heard_name, heard_content, wtxq_status, title_question and title_xian are
    // TextViews.
    target.ViewQuestion_back = Utils.findRequiredViewAsType(source, R.id.ViewQuestion_back, "field 'ViewQuestion_back'", ImageButton.class);
    target.heard_name = Utils.findRequiredViewAsType(source, R.id.heard_name, "field 'heard_name'", TextView.class);
    target.viewquestion_list = Utils.findRequiredViewAsType(source, R.id.viewquestion_list, "field 'viewquestion_list'", CallaRixListview.class);
    target.heard_content = Utils.findRequiredViewAsType(source, R.id.heard_content, "field 'heard_content'", TextView.class);
    target.wtxq_edit = Utils.findRequiredViewAsType(source, R.id.wtxq_edit, "field 'wtxq_edit'", EditText.class);
    target.hdwt_ = Utils.findRequiredViewAsType(source, R.id.hdwt_, "field 'hdwt_'", Button.class);
    target.wenliaohudong = Utils.findRequiredViewAsType(source, R.id.wenliaohudong, "field 'wenliaohudong'", ImageButton.class);
    target.wtxq_status = Utils.findRequiredViewAsType(source, R.id.wtxq_status, "field 'wtxq_status'", TextView.class);
    target.title_question = Utils.findRequiredViewAsType(source, R.id.title_question, "field 'title_question'", TextView.class);
    target.title_xian = Utils.findRequiredViewAsType(source, R.id.title_xian, "field 'title_xian'", TextView.class);
    target.viewquestion_swipe = Utils.findRequiredViewAsType(source, R.id.viewquestion_swipe, "field 'viewquestion_swipe'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call ended by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is cleared here, so a new binding needs a matching null
    // assignment.
    target.ViewQuestion_back = null;
    target.heard_name = null;
    target.viewquestion_list = null;
    target.heard_content = null;
    target.wtxq_edit = null;
    target.hdwt_ = null;
    target.wenliaohudong = null;
    target.wtxq_status = null;
    target.title_question = null;
    target.title_xian = null;
    target.viewquestion_swipe = null;

    this.target = null;
  }
}
