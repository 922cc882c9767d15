/*
 * Butter Knife binding that finds rv_conversion under the root view, assigns it to the fragment's
 * list field, and clears that field on unbind.
 */
package com.callarix.keji.module.chat.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class ChatConversionFragment_ViewBinding implements Unbinder {
  private ChatConversionFragment target;

  @UiThread
  public ChatConversionFragment_ViewBinding(ChatConversionFragment target, View source) {
    this.target = target;

    target.mConversionList = Utils.findRequiredViewAsType(source, R.id.rv_conversion, "field 'mConversionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatConversionFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConversionList = null;
  }
}
