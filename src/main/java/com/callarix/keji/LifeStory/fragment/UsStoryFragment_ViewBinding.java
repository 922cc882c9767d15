/*
 * Assigns the list and swipe-layout fields of a UsStoryFragment from an inflated view, and unbind
 * clears those fields and the stored target.
 */
package com.callarix.keji.LifeStory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CallaRixListview;

public class UsStoryFragment_ViewBinding<T extends UsStoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public UsStoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or holds a view of another type, so the
    // layout must contain both views.
    target.usstoryListview = Utils.findRequiredViewAsType(source, R.id.usstory_listview, "field 'usstoryListview'", CallaRixListview.class);
    target.usstorySwiperefresh = Utils.findRequiredViewAsType(source, R.id.usstory_swiperefresh, "field 'usstorySwiperefresh'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.usstoryListview = null;
    target.usstorySwiperefresh = null;

    this.target = null;
  }
}
