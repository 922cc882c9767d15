/*
 * Binds ChatHomeActivity's app bar, toolbar, tab layout and pager fields to views in a source
 * view, the decor view by default, and routes clicks on fab_finish to onClickFabFinish. unbind
 * nulls the fields, detaches the click listener and then calls the base unbind. It throws if
 * called a second time.
 */
package com.callarix.keji.module.chat.view;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class ChatHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatHomeActivity target;

  private View fabFinish;

  @UiThread
  public ChatHomeActivity_ViewBinding(ChatHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatHomeActivity_ViewBinding(final ChatHomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.chat_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.chatViewPager = Utils.findRequiredViewAsType(source, R.id.chat_vp, "field 'chatViewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.fab_finish, "method 'onClickFabFinish'");
    // The button view is kept so unbind can remove the listener it holds.
    fabFinish = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // released, so a fast double tap calls onClickFabFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickFabFinish(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChatHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.mTabLayout = null;
    target.chatViewPager = null;

    // Removing the listener drops its captured reference to the activity.
    fabFinish.setOnClickListener(null);
    fabFinish = null;

    super.unbind();
  }
}
