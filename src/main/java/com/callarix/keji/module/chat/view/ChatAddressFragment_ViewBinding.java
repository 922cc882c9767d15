/*
 * Butter Knife binding: the constructor finds rv_address under the given root view and assigns it
 * to the fragment's list field, and unbind clears it again.
 */
package com.callarix.keji.module.chat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.callarix.keji.R;

public class ChatAddressFragment_ViewBinding implements Unbinder {
  private ChatAddressFragment target;

  @UiThread
  public ChatAddressFragment_ViewBinding(ChatAddressFragment target, View source) {
    this.target = target;

    target.mAddressList = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mAddressList'", FastScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAddressFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressList = null;
  }
}
