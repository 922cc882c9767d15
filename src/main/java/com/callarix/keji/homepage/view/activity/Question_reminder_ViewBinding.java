/*
 * Binds Question_reminder's six @BindView fields to views found by id in the given source view,
 * and unbind sets those fields back to null. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which throws if the view is missing or has a different type. The field
 * names in the strings are used in that error message.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.XSlideListView;

public class Question_reminder_ViewBinding<T extends Question_reminder> implements Unbinder {
  protected T target;

  @UiThread
  public Question_reminder_ViewBinding(T target, View source) {
    this.target = target;

    target.xiaoxiBack = Utils.findRequiredViewAsType(source, R.id.xiaoxi_back, "field 'xiaoxiBack'", ImageButton.class);
    target.messageListview = Utils.findRequiredViewAsType(source, R.id.message_listview, "field 'messageListview'", XSlideListView.class);
    target.xiaoxiNone = Utils.findRequiredViewAsType(source, R.id.xiaoxi_none, "field 'xiaoxiNone'", TextView.class);
    target.messageLoading = Utils.findRequiredViewAsType(source, R.id.message_loading, "field 'messageLoading'", ImageView.class);
    target.messageLoadframe = Utils.findRequiredViewAsType(source, R.id.message_loadframe, "field 'messageLoadframe'", FrameLayout.class);
    target.delete_question = Utils.findRequiredViewAsType(source, R.id.delete_question, "field 'delete_question'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xiaoxiBack = null;
    target.messageListview = null;
    target.xiaoxiNone = null;
    target.messageLoading = null;
    target.messageLoadframe = null;
    target.delete_question = null;

    this.target = null;
  }
}
