/*
 * ButterKnife view binding for CreateGroupActivity: it looks up the toolbar, friend list and
 * submit view in the layout, assigns them to the activity's fields and routes submit clicks to
 * onSubmit. unbind later clears those fields and the click listener.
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

public class CreateGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateGroupActivity target;

  /**
   * Holds the submit view so unbind can remove its click listener.
   */
  private View view2131297311;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // With no view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvFriendData = Utils.findRequiredViewAsType(source, R.id.rv_friend_data, "field 'rvFriendData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297311 = view;
    // Debounced, so a quick second tap after the first does not reach onSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreateGroupActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvFriendData = null;
    target.tvSubmit = null;

    view2131297311.setOnClickListener(null);
    view2131297311 = null;

    super.unbind();
  }
}
