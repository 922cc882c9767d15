/*
 * Binds the six view fields of a CtxAdapter row holder by resource id and clears them again. The
 * constructor looks up each id under the row's root view and casts it to the field's type;
 * findRequiredViewAsType throws if a view is absent, using the quoted field name in its message.
 * unbind nulls every field and then the target, so the holder keeps no view references.
 */
package com.callarix.keji.myinfo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.RoundImageView;

public class CtxAdapter$ViewHolder_ViewBinding<T extends CtxAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CtxAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ctxRoundimage = Utils.findRequiredViewAsType(source, R.id.ctx_roundimage, "field 'ctxRoundimage'", RoundImageView.class);
    target.ctxUsername = Utils.findRequiredViewAsType(source, R.id.ctx_username, "field 'ctxUsername'", TextView.class);
    target.likemeCount = Utils.findRequiredViewAsType(source, R.id.likeme_count, "field 'likemeCount'", TextView.class);
    target.likemeLinear = Utils.findRequiredViewAsType(source, R.id.likeme_linear, "field 'likemeLinear'", LinearLayout.class);
    target.ctxSeehis = Utils.findRequiredViewAsType(source, R.id.ctx_seehis, "field 'ctxSeehis'", TextView.class);
    target.ctxNoseehis = Utils.findRequiredViewAsType(source, R.id.ctx_noseehis, "field 'ctxNoseehis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ctxRoundimage = null;
    target.ctxUsername = null;
    target.likemeCount = null;
    target.likemeLinear = null;
    target.ctxSeehis = null;
    target.ctxNoseehis = null;

    // Clearing target last is what makes the check above reject any later unbind call.
    this.target = null;
  }
}
