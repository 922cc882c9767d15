/*
 * Assigns the list and swipe-layout fields of a HotStoryFragment from an inflated view, and unbind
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

public class HotStoryFragment_ViewBinding<T extends HotStoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HotStoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or holds a view of another type, so the
    // layout must contain both views.
    target.hotstoryListview = Utils.findRequiredViewAsType(source, R.id.hotstory_listview, "field 'hotstoryListview'", CallaRixListview.class);
    target.hotstorySwiperefresh = Utils.findRequiredViewAsType(source, R.id.hotstory_swiperefresh, "field 'hotstorySwiperefresh'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotstoryListview = null;
    target.hotstorySwiperefresh = null;

    this.target = null;
  }
}
