/*
 * Looks up the three views of a Tip_quantity screen in the given source view, stores them in the
 * target's fields, and nulls those fields again on unbind. tipe_back must be a
 * FloatingActionButton from the floating action menu library, tips_list a ListView and tips_num a
 * TextView.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

public class Tip_quantity_ViewBinding<T extends Tip_quantity> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws IllegalStateException, naming the quoted field, if its id is
   * absent or the view has another class.
   */
  @UiThread
  public Tip_quantity_ViewBinding(T target, View source) {
    this.target = target;

    target.tipe_back = Utils.findRequiredViewAsType(source, R.id.tipe_back, "field 'tipe_back'", FloatingActionButton.class);
    target.tips_list = Utils.findRequiredViewAsType(source, R.id.tips_list, "field 'tips_list'", ListView.class);
    target.tips_num = Utils.findRequiredViewAsType(source, R.id.tips_num, "field 'tips_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one ends by clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tipe_back = null;
    target.tips_list = null;
    target.tips_num = null;

    this.target = null;
  }
}
