/*
 * Assigns the RecyclerView with id rv_data to the fragment's rvData and clears it on unbind; a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.callarix.keji.module.question.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class QeustionDetailsFragment_ViewBinding implements Unbinder {
  private QeustionDetailsFragment target;

  @UiThread
  public QeustionDetailsFragment_ViewBinding(QeustionDetailsFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QeustionDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
