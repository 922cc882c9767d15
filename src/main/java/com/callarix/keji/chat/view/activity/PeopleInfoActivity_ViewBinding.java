/*
 * Attaches twenty-four views from a PeopleInfoActivity layout to the activity's fields, then
 * detaches them on request. The constructor looks up each id under the given root view and stores
 * the view in the matching field of the target. unbind() reverses this by setting every one of
 * those fields to null and dropping its own link to the activity. The constructor must run before
 * the activity reads any of these fields. unbind() may be called only once per binding.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.R;
import com.callarix.keji.tools.RoundImageView;

/**
 * The type parameter lets one binding serve PeopleInfoActivity or any subclass of it. Each field
 * it writes must be visible from this package, because the code assigns them directly.
 */
public class PeopleInfoActivity_ViewBinding<T extends PeopleInfoActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). A null value means the bindings were
   * already cleared.
   */
  protected T target;

  @UiThread
  public PeopleInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing under source or the view is not of the given class. The layout therefore needs all
    // twenty-four ids with matching view types, or the constructor fails at the first bad one.
    target.peopleLikenum = Utils.findRequiredViewAsType(source, R.id.people_likenum, "field 'peopleLikenum'", TextView.class);
    target.peopleFansnum = Utils.findRequiredViewAsType(source, R.id.people_fansnum, "field 'peopleFansnum'", TextView.class);
    target.peopleFlownum = Utils.findRequiredViewAsType(source, R.id.people_flownum, "field 'peopleFlownum'", TextView.class);
    target.peopleSeeme = Utils.findRequiredViewAsType(source, R.id.people_seeme, "field 'peopleSeeme'", TextView.class);
    target.peopleHeard = Utils.findRequiredViewAsType(source, R.id.people_heard, "field 'peopleHeard'", RoundImageView.class);
    target.peopleUsername = Utils.findRequiredViewAsType(source, R.id.people_username, "field 'peopleUsername'", TextView.class);
    target.peopleSex = Utils.findRequiredViewAsType(source, R.id.people_sex, "field 'peopleSex'", ImageView.class);
    target.peopleSingtrue = Utils.findRequiredViewAsType(source, R.id.people_singtrue, "field 'peopleSingtrue'", TextView.class);
    target.peopleWenliaonum = Utils.findRequiredViewAsType(source, R.id.people_wenliaonum, "field 'peopleWenliaonum'", TextView.class);
    target.peopleTelphone = Utils.findRequiredViewAsType(source, R.id.people_telphone, "field 'peopleTelphone'", TextView.class);
    target.peopleTelLin = Utils.findRequiredViewAsType(source, R.id.people_tel_lin, "field 'peopleTelLin'", LinearLayout.class);
    target.peopleAddress = Utils.findRequiredViewAsType(source, R.id.people_address, "field 'peopleAddress'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.peopleFollow = Utils.findRequiredViewAsType(source, R.id.people_follow, "field 'peopleFollow'", LinearLayout.class);
    target.peopleBack = Utils.findRequiredViewAsType(source, R.id.people_back, "field 'peopleBack'", ImageButton.class);
    target.peopleMore = Utils.findRequiredViewAsType(source, R.id.people_more, "field 'peopleMore'", ImageButton.class);
    target.peopleBottemIcon = Utils.findRequiredViewAsType(source, R.id.people_bottem_icon, "field 'peopleBottemIcon'", ImageView.class);
    target.peopleStatus = Utils.findRequiredViewAsType(source, R.id.people_status, "field 'peopleStatus'", TextView.class);
    target.peopleInto = Utils.findRequiredViewAsType(source, R.id.people_into, "field 'peopleInto'", LinearLayout.class);
    target.peopleIntoLike = Utils.findRequiredViewAsType(source, R.id.people_into_like, "field 'peopleIntoLike'", LinearLayout.class);
    target.peopleIntoFans = Utils.findRequiredViewAsType(source, R.id.people_into_fans, "field 'peopleIntoFans'", LinearLayout.class);
    target.peopleIntoSeeme = Utils.findRequiredViewAsType(source, R.id.people_into_seeme, "field 'peopleIntoSeeme'", LinearLayout.class);
    target.peopleTab = Utils.findRequiredViewAsType(source, R.id.people_tab, "field 'peopleTab'", SlidingTabLayout.class);
    target.peopleViewpager = Utils.findRequiredViewAsType(source, R.id.people_viewpager, "field 'peopleViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call on a binding whose target was null, stops here instead of writing
    // null into fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing each field releases the activity's references to these views, so that the activity
    // no longer holds them after unbinding.
    target.peopleLikenum = null;
    target.peopleFansnum = null;
    target.peopleFlownum = null;
    target.peopleSeeme = null;
    target.peopleHeard = null;
    target.peopleUsername = null;
    target.peopleSex = null;
    target.peopleSingtrue = null;
    target.peopleWenliaonum = null;
    target.peopleTelphone = null;
    target.peopleTelLin = null;
    target.peopleAddress = null;
    target.line = null;
    target.peopleFollow = null;
    target.peopleBack = null;
    target.peopleMore = null;
    target.peopleBottemIcon = null;
    target.peopleStatus = null;
    target.peopleInto = null;
    target.peopleIntoLike = null;
    target.peopleIntoFans = null;
    target.peopleIntoSeeme = null;
    target.peopleTab = null;
    target.peopleViewpager = null;

    // Nulling target makes any repeat call fail at the check above and drops this binding's
    // reference to the activity.
    this.target = null;
  }
}
