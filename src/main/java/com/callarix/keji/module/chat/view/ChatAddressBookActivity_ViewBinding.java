package com.callarix.keji.module.chat.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

/**
 * Binds rvAddress by id. Binding throws if the layout has no such view.
 */
public class ChatAddressBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatAddressBookActivity target;

  @UiThread
  public ChatAddressBookActivity_ViewBinding(ChatAddressBookActivity target) {
    // Uses the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatAddressBookActivity_ViewBinding(ChatAddressBookActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatAddressBookActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;

    super.unbind();
  }
}
