package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.SideBar;

public class AddFriendToGroup_ViewBinding<T extends AddFriendToGroup> implements Unbinder {
  protected T target;

  @UiThread
  public AddFriendToGroup_ViewBinding(T target, View source) {
    this.target = target;

    target.addTitle = Utils.findRequiredViewAsType(source, R.id.add_title, "field 'addTitle'", TextView.class);
    target.togroupToolbar = Utils.findRequiredViewAsType(source, R.id.togroup_toolbar, "field 'togroupToolbar'", Toolbar.class);
    target.toGroupListview = Utils.findRequiredViewAsType(source, R.id.to_group_listview, "field 'toGroupListview'", ListView.class);
    target.togroupDialog = Utils.findRequiredViewAsType(source, R.id.togroup_dialog, "field 'togroupDialog'", TextView.class);
    target.togroupSidrbar = Utils.findRequiredViewAsType(source, R.id.togroup_sidrbar, "field 'togroupSidrbar'", SideBar.class);
    target.togroupComplete = Utils.findRequiredViewAsType(source, R.id.togroup_complete, "field 'togroupComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addTitle = null;
    target.togroupToolbar = null;
    target.toGroupListview = null;
    target.togroupDialog = null;
    target.togroupSidrbar = null;
    target.togroupComplete = null;

    this.target = null;
  }
}
