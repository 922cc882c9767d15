/*
 * Binding for ChatAddressNActivity: after the base binding runs, it looks up the fragment
 * container and the toolbar and assigns them to the activity; unbind clears both and then calls
 * the base unbind.
 */
package com.callarix.keji.module.chat.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class ChatAddressNActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatAddressNActivity target;

  @UiThread
  public ChatAddressNActivity_ViewBinding(ChatAddressNActivity target) {
    // With no root given, the window's decor view is used to find the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatAddressNActivity_ViewBinding(ChatAddressNActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.viewFriend = Utils.findRequiredViewAsType(source, R.id.view_friend_list, "field 'viewFriend'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChatAddressNActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFriend = null;
    target.toolbar = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
