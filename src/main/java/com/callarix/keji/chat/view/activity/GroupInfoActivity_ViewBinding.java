/*
 * Connects GroupInfoActivity's view fields to the views in a layout and later disconnects them.
 * The constructor looks up each view under source by its id, casts it to the field's type and
 * stores it on the target. unbind clears those same fields and then drops the target. One instance
 * serves one bind-and-unbind cycle: unbind succeeds once, and a second call throws. No listeners
 * are attached here; it only fills fields.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

/**
 * T lets the same binding fill fields on a subclass of GroupInfoActivity.
 */
public class GroupInfoActivity_ViewBinding<T extends GroupInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  protected T target;

  /**
   * Runs on the main thread. Every id is searched for under source. A missing id, or a view of
   * another class, makes the lookup throw and stops construction, and the fields set before it
   * stay assigned.
   */
  @UiThread
  public GroupInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the target field and is used only in the error thrown when the view is
    // missing or of the wrong type.
    target.addToChatroom = Utils.findRequiredViewAsType(source, R.id.add_to_chatroom, "field 'addToChatroom'", ImageView.class);
    target.removeChatroom = Utils.findRequiredViewAsType(source, R.id.remove_chatroom, "field 'removeChatroom'", ImageView.class);
    target.removeLaout = Utils.findRequiredViewAsType(source, R.id.remove_laout, "field 'removeLaout'", LinearLayout.class);
    target.groupAlluserImage = Utils.findRequiredViewAsType(source, R.id.group_alluser_image, "field 'groupAlluserImage'", LinearLayout.class);
    target.groupinfoSize = Utils.findRequiredViewAsType(source, R.id.groupinfo_size, "field 'groupinfoSize'", TextView.class);
    target.allmanInchatroom = Utils.findRequiredViewAsType(source, R.id.allman_inchatroom, "field 'allmanInchatroom'", LinearLayout.class);
    // The field name does not follow the id here: groupName_tv is filled from R.id.group_name.
    target.groupName_tv = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName_tv'", TextView.class);
    target.grouperweima = Utils.findRequiredViewAsType(source, R.id.grouperweima, "field 'grouperweima'", LinearLayout.class);
    target.groupGonggao = Utils.findRequiredViewAsType(source, R.id.group_gonggao, "field 'groupGonggao'", TextView.class);
    target.groupNotificationLinear = Utils.findRequiredViewAsType(source, R.id.group_notification_linear, "field 'groupNotificationLinear'", LinearLayout.class);
    target.toggleAddtomygroup = Utils.findRequiredViewAsType(source, R.id.toggle_addtomygroup, "field 'toggleAddtomygroup'", ToggleButton.class);
    target.toggleToptosaylist = Utils.findRequiredViewAsType(source, R.id.toggle_toptosaylist, "field 'toggleToptosaylist'", ToggleButton.class);
    target.toggleMessagedontsend = Utils.findRequiredViewAsType(source, R.id.toggle_messagedontsend, "field 'toggleMessagedontsend'", ToggleButton.class);
    target.groupQuanSelect = Utils.findRequiredViewAsType(source, R.id.group_quan_select, "field 'groupQuanSelect'", LinearLayout.class);
    target.leaderLayout = Utils.findRequiredViewAsType(source, R.id.leader_layout, "field 'leaderLayout'", LinearLayout.class);
    target.groupToushu = Utils.findRequiredViewAsType(source, R.id.group_toushu, "field 'groupToushu'", LinearLayout.class);
    target.groupMessageRemove = Utils.findRequiredViewAsType(source, R.id.group_message_remove, "field 'groupMessageRemove'", LinearLayout.class);
    target.removeandout = Utils.findRequiredViewAsType(source, R.id.removeandout, "field 'removeandout'", ImageView.class);
    target.groupChangename = Utils.findRequiredViewAsType(source, R.id.group_changename, "field 'groupChangename'", LinearLayout.class);
    target.groupQrcode = Utils.findRequiredViewAsType(source, R.id.group_qrcode, "field 'groupQrcode'", LinearLayout.class);
    target.groupChangenotifi = Utils.findRequiredViewAsType(source, R.id.group_changenotifi, "field 'groupChangenotifi'", LinearLayout.class);
    target.groupComplaint = Utils.findRequiredViewAsType(source, R.id.group_Complaint, "field 'groupComplaint'", LinearLayout.class);
    // The back button is a FloatingActionButton from the floating-action-menu library, not the
    // platform widget.
    target.groupinfoBack = Utils.findRequiredViewAsType(source, R.id.groupinfo_back, "field 'groupinfoBack'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so a binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to the views, so they are not held after
    // unbinding.
    target.addToChatroom = null;
    target.removeChatroom = null;
    target.removeLaout = null;
    target.groupAlluserImage = null;
    target.groupinfoSize = null;
    target.allmanInchatroom = null;
    target.groupName_tv = null;
    target.grouperweima = null;
    target.groupGonggao = null;
    target.groupNotificationLinear = null;
    target.toggleAddtomygroup = null;
    target.toggleToptosaylist = null;
    target.toggleMessagedontsend = null;
    target.groupQuanSelect = null;
    target.leaderLayout = null;
    target.groupToushu = null;
    target.groupMessageRemove = null;
    target.removeandout = null;
    target.groupChangename = null;
    target.groupQrcode = null;
    target.groupChangenotifi = null;
    target.groupComplaint = null;
    target.groupinfoBack = null;

    // Cleared last, so the null check above fails on any later call.
    this.target = null;
  }
}
