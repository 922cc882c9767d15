/*
 * Binds GifManagementActivity's views from a root view: the toolbar, GIF list, action view and
 * delete text view are looked up and stored in the activity's fields. Clicks on the delete view go
 * to onDelGif through a debouncing listener. unbind() may run once; it nulls those fields, removes
 * the click listener and then lets the base binding unbind.
 */
package com.callarix.keji.module.chat.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class GifManagementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GifManagementActivity target;

  /**
   * Holds the delete view so unbind() can detach its click listener after the activity fields are
   * cleared.
   */
  private View view7f0903ad;

  @UiThread
  public GifManagementActivity_ViewBinding(GifManagementActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GifManagementActivity_ViewBinding(final GifManagementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvGifData = Utils.findRequiredViewAsType(source, R.id.rv_gif_data, "field 'rvGifData'", RecyclerView.class);
    target.viewAction = Utils.findRequiredView(source, R.id.view_action, "field 'viewAction'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_del_gif, "field 'tvDelGif' and method 'onDelGif'");
    target.tvDelGif = Utils.castView(view, R.id.tv_del_gif, "field 'tvDelGif'", TextView.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelGif(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GifManagementActivity target = this.target;
    // A second unbind() throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvGifData = null;
    target.viewAction = null;
    target.tvDelGif = null;

    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;

    super.unbind();
  }
}
