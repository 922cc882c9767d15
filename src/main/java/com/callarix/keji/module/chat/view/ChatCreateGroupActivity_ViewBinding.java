/*
 * Binding for ChatCreateGroupActivity: after the base binding runs, it finds five views, namely
 * the search field, the list, the side bar, the hint text and the toolbar, and assigns them to the
 * activity's fields. unbind clears all five and then calls the base unbind.
 */
package com.callarix.keji.module.chat.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.SideBar;

public class ChatCreateGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatCreateGroupActivity target;

  @UiThread
  public ChatCreateGroupActivity_ViewBinding(ChatCreateGroupActivity target) {
    // With no root given, the window's decor view is where the five views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatCreateGroupActivity_ViewBinding(ChatCreateGroupActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // hold all five.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The toolbar field is bound to the view_title_bar id, not to one named toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChatCreateGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.search = null;
    target.recycler = null;
    target.sidebar = null;
    target.tvHint = null;
    target.toolbar = null;

    // The base unbind runs only after this class's five fields are cleared.
    super.unbind();
  }
}
