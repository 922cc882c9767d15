/*
 * Wires a HomeSearchTopicActivity to its layout. The constructor looks up six views by id and
 * stores them in the activity's fields. It also attaches debounced click listeners that forward
 * taps on the hot-topic view and the back button to onClickHotTopicView and onClickBack. Those two
 * views are also kept in this object so that unbind can detach their listeners. unbind may run
 * once after construction: it nulls the activity's fields, removes both listeners and then hands
 * over to the base binding.
 */
package com.callarix.keji.module.topic.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class HomeSearchTopicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeSearchTopicActivity target;

  private View view7f090491;

  private View view7f09016f;

  @UiThread
  public HomeSearchTopicActivity_ViewBinding(HomeSearchTopicActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already hold these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchTopicActivity_ViewBinding(final HomeSearchTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired call throws when the id is absent under source, and the AsType form also
    // checks the view's class. The quoted text appears only in that error message.
    target.rvSearchSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearchSearch'", RecyclerView.class);
    target.rvHotTopic = Utils.findRequiredViewAsType(source, R.id.rv_hot_topic, "field 'rvHotTopic'", RecyclerView.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.view_hot_topic, "field 'viewHotTopic' and method 'onClickHotTopicView'");
    target.viewHotTopic = view;
    view7f090491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHotTopicView(p0);
      }
    });
    target.tvHotExplain = Utils.findRequiredView(source, R.id.tv_hot_explain, "field 'tvHotExplain'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view7f09016f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchTopicActivity target = this.target;
    // Clearing target first makes a second call fail here, before any field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchSearch = null;
    target.rvHotTopic = null;
    target.rvHistory = null;
    target.etSearch = null;
    target.viewHotTopic = null;
    target.tvHotExplain = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, and with them
    // the activity, reachable.
    view7f090491.setOnClickListener(null);
    view7f090491 = null;
    view7f09016f.setOnClickListener(null);
    view7f09016f = null;

    super.unbind();
  }
}
