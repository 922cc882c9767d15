/*
 * Connects a ChatGroupListActivity to its layout. It looks up the recycler and toolbar views in a
 * source view, which is the window's decor view by default, and assigns them to the activity's
 * fields after the base binding has run. unbind nulls those fields before handing off to the base
 * unbind.
 */
package com.callarix.keji.module.chat.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class ChatGroupListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatGroupListActivity target;

  @UiThread
  public ChatGroupListActivity_ViewBinding(ChatGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupListActivity_ViewBinding(ChatGroupListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChatGroupListActivity target = this.target;
    // Because target is cleared first, a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.toolbar = null;

    super.unbind();
  }
}
