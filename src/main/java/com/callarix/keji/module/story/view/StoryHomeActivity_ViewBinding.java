/*
 * Finds the tab strip, view pager and toolbar of a StoryHomeActivity by resource id and stores
 * them in the activity's fields, after the base binding has done its own lookups. unbind clears
 * these fields and then hands off to the base binding.
 */
package com.callarix.keji.module.story.view;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class StoryHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoryHomeActivity target;

  @UiThread
  public StoryHomeActivity_ViewBinding(StoryHomeActivity target) {
    // Using the window's decor view as the root lets any id in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryHomeActivity_ViewBinding(StoryHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    StoryHomeActivity target = this.target;
    // The field is nulled before any clearing, so a second unbind call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.vpContent = null;
    target.toolbar = null;

    super.unbind();
  }
}
