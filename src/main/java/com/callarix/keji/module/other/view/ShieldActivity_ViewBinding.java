/*
 * Binds ShieldActivity's toolbar and block-list RecyclerView into its fields by resource id, after
 * the base binding has run, and clears them again in unbind. Both lookups are required, so the
 * layout must contain both ids with matching view types.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class ShieldActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShieldActivity target;

  @UiThread
  public ShieldActivity_ViewBinding(ShieldActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShieldActivity_ViewBinding(ShieldActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvBlockList = Utils.findRequiredViewAsType(source, R.id.rv_block_list, "field 'rvBlockList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShieldActivity target = this.target;
    // Rejects a second unbind, so it can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvBlockList = null;

    super.unbind();
  }
}
