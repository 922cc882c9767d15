/*
 * Binds the fragment's rvFriend and tvTemp2 fields to the views with ids rv_friend and tv_temp_2
 * in the given source view, failing if a view is missing or of the wrong type; unbind clears both
 * fields.
 */
package com.callarix.keji.module.chat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class SearchNewFriendFragment_ViewBinding implements Unbinder {
  private SearchNewFriendFragment target;

  @UiThread
  public SearchNewFriendFragment_ViewBinding(SearchNewFriendFragment target, View source) {
    this.target = target;

    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'rvFriend'", RecyclerView.class);
    target.tvTemp2 = Utils.findRequiredViewAsType(source, R.id.tv_temp_2, "field 'tvTemp2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewFriendFragment target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFriend = null;
    target.tvTemp2 = null;
  }
}
