/*
 * Binds views from a ChatListActivity layout into the activity's fields and routes clicks on three
 * floating action buttons to its goquestion, gochat and gofriend methods. The constructor looks up
 * each view in source by id and casts it to its field's type. The three clickable views are also
 * kept in private fields so that unbind can detach their listeners. unbind reverses every binding
 * and works only once, because it clears target at the end.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.callarix.keji.R;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;

import toan.android.floatingactionmenu.FloatingActionButton;
import toan.android.floatingactionmenu.FloatingActionsMenu;

public class ChatListActivity_ViewBinding<T extends ChatListActivity> implements Unbinder {
  /**
   * Keeps the bound activity so unbind can null its fields; a null value means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Holds the chat_backhome view only so unbind can remove its click listener.
   */
  private View view2131492940;

  /**
   * Holds the action_chat view for listener removal in unbind.
   */
  private View view2131492942;

  /**
   * Holds the action_myfriend view for listener removal in unbind.
   */
  private View view2131492946;

  @UiThread
  public ChatListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails instead of returning null when the id is absent or the type
    // does not match; the quoted text names the field in that error.
    target.chatlistRecyleview = Utils.findRequiredViewAsType(source, R.id.chatlist_recyleview, "field 'chatlistRecyleview'", SwipeMenuListView.class);
    // Clickable views are first fetched as a plain View so the same reference can be cast for the
    // field and also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.chat_backhome, "field 'chatBackhome' and method 'goquestion'");
    target.chatBackhome = Utils.castView(view, R.id.chat_backhome, "field 'chatBackhome'", FloatingActionButton.class);
    view2131492940 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // fast double tap calls goquestion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, so the listener keeps a reference to the activity
        // until unbind clears it.
        target.goquestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_chat, "field 'actionChat' and method 'gochat'");
    target.actionChat = Utils.castView(view, R.id.action_chat, "field 'actionChat'", FloatingActionButton.class);
    view2131492942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gochat();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.chatlistAddfriend = Utils.findRequiredViewAsType(source, R.id.chatlist_addfriend, "field 'chatlistAddfriend'", ImageButton.class);
    target.chatlistSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.chatlist_swipeRefresh, "field 'chatlistSwipeRefresh'", AutoSwipeRefreshLayout.class);
    target.chatlistSearchTop = Utils.findRequiredViewAsType(source, R.id.chatlist_search_top, "field 'chatlistSearchTop'", RelativeLayout.class);
    target.chatlistSearch = Utils.findRequiredViewAsType(source, R.id.chatlist_search, "field 'chatlistSearch'", ImageButton.class);
    target.chatlistTopEditext = Utils.findRequiredViewAsType(source, R.id.chatlist_top_editext, "field 'chatlistTopEditext'", EditText.class);
    target.chatlistTopStart = Utils.findRequiredViewAsType(source, R.id.chatlist_top_start, "field 'chatlistTopStart'", Button.class);
    target.chatlistSearchListview = Utils.findRequiredViewAsType(source, R.id.chatlist_search_listview, "field 'chatlistSearchListview'", SwipeMenuListView.class);
    target.searchHalfback = Utils.findRequiredViewAsType(source, R.id.search_halfback, "field 'searchHalfback'", RelativeLayout.class);
    target.searchRelat = Utils.findRequiredViewAsType(source, R.id.search_relat, "field 'searchRelat'", RelativeLayout.class);
    target.chatlistNewfriend = Utils.findRequiredViewAsType(source, R.id.chatlist_newfriend, "field 'chatlistNewfriend'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_myfriend, "field 'actionMyfriend' and method 'gofriend'");
    target.actionMyfriend = Utils.castView(view, R.id.action_myfriend, "field 'actionMyfriend'", FloatingActionButton.class);
    view2131492946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gofriend();
      }
    });
    target.multipleActions = Utils.findRequiredViewAsType(source, R.id.multiple_actions, "field 'multipleActions'", FloatingActionsMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind, or a call after target was cleared, fails here rather than touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the views once they are no longer
    // used.
    target.chatlistRecyleview = null;
    target.chatBackhome = null;
    target.actionChat = null;
    target.toolbar = null;
    target.chatlistAddfriend = null;
    target.chatlistSwipeRefresh = null;
    target.chatlistSearchTop = null;
    target.chatlistSearch = null;
    target.chatlistTopEditext = null;
    target.chatlistTopStart = null;
    target.chatlistSearchListview = null;
    target.searchHalfback = null;
    target.searchRelat = null;
    target.chatlistNewfriend = null;
    target.actionMyfriend = null;
    target.multipleActions = null;

    // The anonymous listeners capture target, so removing them ends the views' link back to the
    // activity.
    view2131492940.setOnClickListener(null);
    view2131492940 = null;
    view2131492942.setOnClickListener(null);
    view2131492942 = null;
    view2131492946.setOnClickListener(null);
    view2131492946 = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
