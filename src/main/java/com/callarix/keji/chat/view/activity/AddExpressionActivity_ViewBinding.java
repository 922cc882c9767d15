/*
 * Connects AddExpressionActivity's four view fields to its layout. The constructor finds each view
 * by id in source and assigns it to target, and the lookup fails if a view is missing or has the
 * wrong type. unbind clears them again.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class AddExpressionActivity_ViewBinding<T extends AddExpressionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddExpressionActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.addexpressWrite = Utils.findRequiredViewAsType(source, R.id.addexpress_write, "field 'addexpressWrite'", Button.class);
    target.gifDeleteCount = Utils.findRequiredViewAsType(source, R.id.gif_delete_count, "field 'gifDeleteCount'", TextView.class);
    target.gifDelete = Utils.findRequiredViewAsType(source, R.id.gif_delete, "field 'gifDelete'", LinearLayout.class);
    target.gifGridview = Utils.findRequiredViewAsType(source, R.id.gif_gridview, "field 'gifGridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addexpressWrite = null;
    target.gifDeleteCount = null;
    target.gifDelete = null;
    target.gifGridview = null;

    this.target = null;
  }
}
