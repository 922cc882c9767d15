/*
 * Binds StoryContentFragment's rv_data and swipeLayout views to its rvData and mSwipeRefreshLayout
 * fields when constructed, failing if either view is missing or of the wrong type.
 */
package com.callarix.keji.module.story.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class StoryContentFragment_ViewBinding implements Unbinder {
  private StoryContentFragment target;

  @UiThread
  public StoryContentFragment_ViewBinding(StoryContentFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryContentFragment target = this.target;
    // Clears both fields once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.mSwipeRefreshLayout = null;
  }
}
