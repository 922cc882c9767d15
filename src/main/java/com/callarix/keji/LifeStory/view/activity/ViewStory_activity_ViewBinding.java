/*
 * Binds eight views of the ViewStory_activity layout to fields of the activity by resource id, and
 * unbind clears them again. Each lookup is required, so a missing id or a view of the wrong class
 * stops construction with an error naming the field. As with the row holder, the constructor needs
 * the content view as source and runs on the UI thread, and unbind works only once.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CallaRixListview;

/**
 * T is bounded to ViewStory_activity so its view fields can be assigned here.
 */
public class ViewStory_activity_ViewBinding<T extends ViewStory_activity> implements Unbinder {
  protected T target;

  @UiThread
  public ViewStory_activity_ViewBinding(T target, View source) {
    this.target = target;

    target.sousuoLoading = Utils.findRequiredViewAsType(source, R.id.sousuo_loading, "field 'sousuoLoading'", ImageView.class);
    target.sousuoFrame = Utils.findRequiredViewAsType(source, R.id.sousuo_frame, "field 'sousuoFrame'", FrameLayout.class);
    // The list is the custom CallaRixListview, so the layout must declare that class for this id.
    target.viewstory_list = Utils.findRequiredViewAsType(source, R.id.viewstory_list, "field 'viewstory_list'", CallaRixListview.class);
    target.ViewStory_back = Utils.findRequiredViewAsType(source, R.id.ViewStory_back, "field 'ViewStory_back'", ImageButton.class);
    target.wtxqStatus = Utils.findRequiredViewAsType(source, R.id.wtxq_status, "field 'wtxqStatus'", TextView.class);
    target.wtxqEdit = Utils.findRequiredViewAsType(source, R.id.wtxq_edit, "field 'wtxqEdit'", EditText.class);
    // The resource id has a trailing underscore (hdwt_) while the field is hdwt.
    target.hdwt = Utils.findRequiredViewAsType(source, R.id.hdwt_, "field 'hdwt'", Button.class);
    // The refresh wrapper is the custom AutoSwipeRefreshLayout.
    target.viewstory_swipe = Utils.findRequiredViewAsType(source, R.id.viewstory_swipe, "field 'viewstory_swipe'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared, so unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sousuoLoading = null;
    target.sousuoFrame = null;
    target.viewstory_list = null;
    target.ViewStory_back = null;
    target.wtxqStatus = null;
    target.wtxqEdit = null;
    target.hdwt = null;
    target.viewstory_swipe = null;

    // Dropping the target last lets the guard above catch repeated calls.
    this.target = null;
  }
}
