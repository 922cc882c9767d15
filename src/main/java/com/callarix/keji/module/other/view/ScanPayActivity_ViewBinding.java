/*
 * Butter Knife binder for ScanPayActivity. It finds five required views under a root view, assigns
 * them to the activity's fields, and clears those fields on unbind.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class ScanPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanPayActivity target;

  @UiThread
  public ScanPayActivity_ViewBinding(ScanPayActivity target) {
    // With no root given, the window's decor view is searched, so every view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanPayActivity_ViewBinding(ScanPayActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type. The quoted field
    // text is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scanPreview = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'scanPreview'", SurfaceView.class);
    target.scanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'scanCropView'", RelativeLayout.class);
    target.scanContainer = Utils.findRequiredViewAsType(source, R.id.capture_container, "field 'scanContainer'", RelativeLayout.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'scanLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanPayActivity target = this.target;
    // The first unbind nulls target, so a second call fails fast instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.scanPreview = null;
    target.scanCropView = null;
    target.scanContainer = null;
    target.scanLine = null;

    // The base binder is unbound only after this class's own fields are cleared.
    super.unbind();
  }
}
