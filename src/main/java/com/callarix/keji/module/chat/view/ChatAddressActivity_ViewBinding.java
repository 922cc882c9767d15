package com.callarix.keji.module.chat.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.BlankRecyclerView;
import com.callarix.keji.widget.SideBar;

/**
 * Binds ChatAddressActivity's views by id. Each findRequired call throws if its view is missing,
 * and the message names the quoted field.
 */
public class ChatAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatAddressActivity target;

  /**
   * Kept so that unbind can remove the click listener from the create-group view.
   */
  private View tvCreateGroupView;

  @UiThread
  public ChatAddressActivity_ViewBinding(ChatAddressActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatAddressActivity_ViewBinding(final ChatAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    target.tvCreateGroup = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_create_group, "field 'tvCreateGroup' and method 'onClickCreateGroup'"), R.id.tv_create_group, "field 'tvCreateGroup'", TextView.class);
    tvCreateGroupView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // so a double tap does not open group creation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateGroup(p0);
      }
    });
    target.viewTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'viewTitleBar'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", LinearLayout.class);
    target.chatFriendRecycler = Utils.findRequiredViewAsType(source, R.id.chat_friend_recycler, "field 'chatFriendRecycler'", BlankRecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", LinearLayout.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChatAddressActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCreateGroup = null;
    target.viewTitleBar = null;
    target.search = null;
    target.viewSearch = null;
    target.chatFriendRecycler = null;
    target.viewNoData = null;
    target.sidebar = null;
    target.tvHint = null;
    target.toolbar = null;

    // Clearing the listener drops the view's reference back to the activity.
    tvCreateGroupView.setOnClickListener(null);
    tvCreateGroupView = null;

    super.unbind();
  }
}
