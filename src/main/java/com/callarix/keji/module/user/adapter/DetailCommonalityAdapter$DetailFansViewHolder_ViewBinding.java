/*
 * Connects a DetailFansViewHolder to the four views of one user row. The constructor looks up the
 * avatar, name, follow button and like-count views by id in the source view, and unbind sets those
 * fields back to null.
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

public class DetailCommonalityAdapter$DetailFansViewHolder_ViewBinding implements Unbinder {
  private DetailCommonalityAdapter.DetailFansViewHolder target;

  @UiThread
  public DetailCommonalityAdapter$DetailFansViewHolder_ViewBinding(
      DetailCommonalityAdapter.DetailFansViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, throws with the field
    // name in the message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCommonalityAdapter.DetailFansViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvUsername = null;
    target.tvFollow = null;
    target.tvZan = null;
  }
}
