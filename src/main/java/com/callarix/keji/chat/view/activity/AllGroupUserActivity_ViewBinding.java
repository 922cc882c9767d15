/*
 * Binds AllGroupUserActivity's five view fields to their layout views and clears them on unbind.
 * The constructor finds each id under source and casts it to the field's type; ButterKnife's
 * required lookups fail if a view is missing or of the wrong type. unbind sets every field and the
 * stored target to null, so a second call throws.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.SideBar;

import toan.android.floatingactionmenu.FloatingActionButton;

public class AllGroupUserActivity_ViewBinding<T extends AllGroupUserActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllGroupUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The text given here only serves to name the field in the error raised when the lookup fails.
    target.allgroupuserSearch = Utils.findRequiredViewAsType(source, R.id.allgroupuser_search, "field 'allgroupuserSearch'", ImageButton.class);
    target.allgroupuserListview = Utils.findRequiredViewAsType(source, R.id.allgroupuser_listview, "field 'allgroupuserListview'", ListView.class);
    target.allgroupuserBack = Utils.findRequiredViewAsType(source, R.id.allgroupuser_back, "field 'allgroupuserBack'", FloatingActionButton.class);
    target.allgroupuserDialog = Utils.findRequiredViewAsType(source, R.id.allgroupuser_dialog, "field 'allgroupuserDialog'", TextView.class);
    target.allgroupuserSidebar = Utils.findRequiredViewAsType(source, R.id.allgroupuser_sidebar, "field 'allgroupuserSidebar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this guard makes unbinding a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allgroupuserSearch = null;
    target.allgroupuserListview = null;
    target.allgroupuserBack = null;
    target.allgroupuserDialog = null;
    target.allgroupuserSidebar = null;

    this.target = null;
  }
}
