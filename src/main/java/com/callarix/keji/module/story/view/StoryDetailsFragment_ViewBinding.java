/*
 * Finds the RecyclerView with id rv_data in the fragment's view and assigns it to rvData. unbind
 * nulls that field, and because the first call drops the target reference, any second call throws.
 */
package com.callarix.keji.module.story.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class StoryDetailsFragment_ViewBinding implements Unbinder {
  private StoryDetailsFragment target;

  @UiThread
  public StoryDetailsFragment_ViewBinding(StoryDetailsFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
