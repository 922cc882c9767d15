/*
 * Binds a fans row's three views to their holder fields on construction and clears them on unbind,
 * so the holder keeps no view references afterwards.
 */
package com.callarix.keji.module.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class DetailFollowAdapter$DetailFansViewHolder_ViewBinding implements Unbinder {
  private DetailFollowAdapter.DetailFansViewHolder target;

  @UiThread
  public DetailFollowAdapter$DetailFansViewHolder_ViewBinding(
      DetailFollowAdapter.DetailFansViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type; the quoted text
    // names the field in that error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFollowAdapter.DetailFansViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind hit the exception above.
    this.target = null;

    target.ivHead = null;
    target.tvUsername = null;
    target.tvFollow = null;
  }
}
