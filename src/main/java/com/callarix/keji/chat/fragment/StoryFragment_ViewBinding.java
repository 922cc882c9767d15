/*
 * Connects StoryFragment to its layout. The constructor finds peoplestory_listview in the inflated
 * view and stores it in the fragment's field, and unbind clears that field and drops the fragment
 * reference.
 */
package com.callarix.keji.chat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.CallaRixListview;

public class StoryFragment_ViewBinding<T extends StoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public StoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no peoplestory_listview or that view is not a CallaRixListview.
    target.peoplestoryListview = Utils.findRequiredViewAsType(source, R.id.peoplestory_listview, "field 'peoplestoryListview'", CallaRixListview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.peoplestoryListview = null;

    this.target = null;
  }
}
