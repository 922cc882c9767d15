/*
 * Connects ChatFriendRequestFragment's annotated fields and its address-book click handler to
 * views found in the given source view, and undoes all of it in unbind.
 */
package com.callarix.keji.module.chat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class ChatFriendRequestFragment_ViewBinding implements Unbinder {
  private ChatFriendRequestFragment target;

  private View view2131297394;

  @UiThread
  public ChatFriendRequestFragment_ViewBinding(final ChatFriendRequestFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException if the id is absent from source, naming the
    // field or method in the message.
    target.rvNewFriend = Utils.findRequiredViewAsType(source, R.id.rv_new_friend, "field 'rvNewFriend'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    view = Utils.findRequiredView(source, R.id.view_address_book, "method 'onClickAddressBook'");
    view2131297394 = view;
    // Clicks go through ButterKnife's debouncing listener before reaching onClickAddressBook.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddressBook(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFriendRequestFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewFriend = null;
    target.viewNoData = null;

    // The listener is removed so the kept view no longer refers to the fragment.
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
  }
}
