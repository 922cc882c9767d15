/*
 * Binds the four text fields of a CtxAnswerAdapter row holder by resource id and clears them on
 * unbind. Each lookup throws if the id is missing under the row's root, naming the field in the
 * message. unbind nulls every field and the target reference.
 */
package com.callarix.keji.myinfo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class CtxAnswerAdapter$ViewHolder_ViewBinding<T extends CtxAnswerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CtxAnswerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ctxAnswerTime = Utils.findRequiredViewAsType(source, R.id.ctx_answer_time, "field 'ctxAnswerTime'", TextView.class);
    target.ctxAnswerStatus = Utils.findRequiredViewAsType(source, R.id.ctx_answer_status, "field 'ctxAnswerStatus'", TextView.class);
    target.ctxAnswerTitle = Utils.findRequiredViewAsType(source, R.id.ctx_answer_title, "field 'ctxAnswerTitle'", TextView.class);
    target.ctxAnswerContent = Utils.findRequiredViewAsType(source, R.id.ctx_answer_content, "field 'ctxAnswerContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, any further unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctxAnswerTime = null;
    target.ctxAnswerStatus = null;
    target.ctxAnswerTitle = null;
    target.ctxAnswerContent = null;

    this.target = null;
  }
}
