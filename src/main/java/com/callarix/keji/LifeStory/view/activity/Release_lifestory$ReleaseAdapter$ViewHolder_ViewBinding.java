/*
 * Binds and unbinds the two views of a ReleaseAdapter row holder. The constructor looks up the
 * image and remove views in the row by id and assigns them to the holder's fields, failing if
 * either is missing or has the wrong type. unbind nulls both fields and the target.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.RoundImageView;

public class Release_lifestory$ReleaseAdapter$ViewHolder_ViewBinding<T extends Release_lifestory.ReleaseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Release_lifestory$ReleaseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.publishItemImage = Utils.findRequiredViewAsType(source, R.id.release_item_image, "field 'publishItemImage'", RoundImageView.class);
    target.publishItemRemove = Utils.findRequiredViewAsType(source, R.id.release_item_remove, "field 'publishItemRemove'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.publishItemImage = null;
    target.publishItemRemove = null;

    this.target = null;
  }
}
