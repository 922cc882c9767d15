/*
 * Butter Knife view binding for VoteActivity. The constructor finds each required view by id in
 * the source view, assigns it to the activity's fields, and routes clicks on the time and answer
 * rows to onClickTime and onClickSelectItem through debouncing listeners. unbind reverses this: it
 * nulls the fields and listeners, and it may run only once.
 */
package com.callarix.keji.module.question.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.VotelView;

public class VoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VoteActivity target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View viewTime;
  private View viewSelectItem;

  @UiThread
  public VoteActivity_ViewBinding(VoteActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteActivity_ViewBinding(final VoteActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted description if its view is missing or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.votelView = Utils.findRequiredViewAsType(source, R.id.votel_view, "field 'votelView'", VotelView.class);
    target.tvSelectAnswerItem = Utils.findRequiredViewAsType(source, R.id.tv_select_answer_item, "field 'tvSelectAnswerItem'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    viewTime = Utils.findRequiredView(source, R.id.view_time, "method 'onClickTime'");
    // The debouncing listener drops clicks that come too quickly after one another, so a double
    // tap doesn't run the handler twice.
    viewTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime(p0);
      }
    });
    viewSelectItem = Utils.findRequiredView(source, R.id.view_select_item, "method 'onClickSelectItem'");
    viewSelectItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectItem(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoteActivity target = this.target;
    // A second unbind is rejected, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.votelView = null;
    target.tvSelectAnswerItem = null;
    target.scrollView = null;

    viewTime.setOnClickListener(null);
    viewTime = null;
    viewSelectItem.setOnClickListener(null);
    viewSelectItem = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
