/*
 * Binds the views of a CityLife_activity layout to fields of that activity and later clears them.
 * The constructor looks up each view by resource id inside the given source view and casts it to
 * the field's type. unbind() sets the same fields back to null and drops the target, so a second
 * call fails fast.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.homepage_Video.JCVideoPlayerStandard;

public class CityLife_activity_ViewBinding<T extends CityLife_activity> implements Unbinder {
  /**
   * Set only between construction and unbind(); it is null afterwards, which is how unbind()
   * detects a repeated call.
   */
  protected T target;

  @UiThread
  public CityLife_activity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType throws if the id is missing from
    // source or the view is not of the given class, and the quoted field name goes into that error
    // message, so a layout change that drops or retypes an id fails here at bind time.
    target.officialVideo = Utils.findRequiredViewAsType(source, R.id.official_video, "field 'officialVideo'", JCVideoPlayerStandard.class);
    target.officialReVideo = Utils.findRequiredViewAsType(source, R.id.official_re_video, "field 'officialReVideo'", RelativeLayout.class);
    target.officialList = Utils.findRequiredViewAsType(source, R.id.official_list, "field 'officialList'", ListView.class);
    target.offtitle = Utils.findRequiredViewAsType(source, R.id.offtitle, "field 'offtitle'", TextView.class);
    target.MoreOfficial = Utils.findRequiredViewAsType(source, R.id.More_official, "field 'MoreOfficial'", ImageButton.class);
    target.officialBack = Utils.findRequiredViewAsType(source, R.id.official_back, "field 'officialBack'", ImageButton.class);
    target.offbtnBack = Utils.findRequiredViewAsType(source, R.id.offbtn_back, "field 'offbtnBack'", ImageButton.class);
    target.offTopbar = Utils.findRequiredViewAsType(source, R.id.off_Topbar, "field 'offTopbar'", LinearLayout.class);
    target.officialTitle = Utils.findRequiredViewAsType(source, R.id.official_title, "field 'officialTitle'", TextView.class);
    target.officialLin = Utils.findRequiredViewAsType(source, R.id.official_lin, "field 'officialLin'", LinearLayout.class);
    target.videoText = Utils.findRequiredViewAsType(source, R.id.video_text, "field 'videoText'", LinearLayout.class);
    target.off_back = Utils.findRequiredViewAsType(source, R.id.off_back, "field 'off_back'", ImageButton.class);
    target.off_Submit = Utils.findRequiredViewAsType(source, R.id.off_Submit, "field 'off_Submit'", Button.class);
    target.off_edittext = Utils.findRequiredViewAsType(source, R.id.off_edittext, "field 'off_edittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here, so the two lists must stay in step
    // when a view is added or removed.
    target.officialVideo = null;
    target.officialReVideo = null;
    target.officialList = null;
    target.offtitle = null;
    target.MoreOfficial = null;
    target.officialBack = null;
    target.offbtnBack = null;
    target.offTopbar = null;
    target.officialTitle = null;
    target.officialLin = null;
    target.videoText = null;
    target.off_back = null;
    target.off_Submit = null;
    target.off_edittext = null;

    this.target = null;
  }
}
