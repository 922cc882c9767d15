/*
 * Connects TopicListActivity's view fields and two click handlers to views found under a root
 * view, and undoes all of it in unbind. The one-argument constructor uses the window's decor view
 * as that root. Every lookup is required, so a missing id or a view of the wrong type throws while
 * binding.
 */
package com.callarix.keji.module.topic.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class TopicListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TopicListActivity target;

  private View viewChange;
  private View viewAddTopic;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.ivChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'ivChange'", ImageView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    viewChange = Utils.findRequiredView(source, R.id.view_change, "method 'onClickChange'");

    // DebouncingOnClickListener ignores a click that follows right after another, so a quick
    // double tap runs the handler only once.
    viewChange.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChange(v);
      }
    });

    viewAddTopic = Utils.findRequiredView(source, R.id.tv_add_topic, "method 'onClickAddTopic'");

    viewAddTopic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddTopic(v);
      }
    });

  }

  @Override
  public void unbind() {
    TopicListActivity target = this.target;
    // Unbinding works only once; the target is cleared, so a second call throws.
    if (null == target) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTopic = null;
    target.ivChange = null;
    target.tvChange = null;
    target.rvTopic = null;
    target.mSwipeRefreshLayout = null;


    // Removing the listeners stops the views from keeping a reference to the activity through
    // these callbacks.
    viewChange.setOnClickListener(null);
    viewChange = null;

    viewAddTopic.setOnClickListener(null);
    viewAddTopic = null;


    // The parent's bindings are released only after this class has cleared its own.
    super.unbind();
  }
}
