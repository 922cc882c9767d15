/*
 * Generated ButterKnife binding for RecommendFriActivity. The constructor resolves four required
 * views from source by id and type and assigns them to the target's fields. unbind clears them and
 * the target reference, so a repeated unbind throws IllegalStateException.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.SideBar;

import toan.android.floatingactionmenu.FloatingActionButton;

public class RecommendFriActivity_ViewBinding<T extends RecommendFriActivity> implements Unbinder {

    protected T target;

    @UiThread
    public RecommendFriActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the stated class,
        // so a layout mismatch shows up here when the views are bound.
        target.recommListview = Utils.findRequiredViewAsType(source, R.id.recomm_listview, "field 'recommListview'", ListView.class);
        target.recommBack = Utils.findRequiredViewAsType(source, R.id.recomm_back, "field 'recommBack'", FloatingActionButton.class);
        target.recommDialog = Utils.findRequiredViewAsType(source, R.id.recomm_dialog, "field 'recommDialog'", TextView.class);
        target.recommSidrbar = Utils.findRequiredViewAsType(source, R.id.recomm_sidrbar, "field 'recommSidrbar'", SideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recommListview = null;
        target.recommBack = null;
        target.recommDialog = null;
        target.recommSidrbar = null;

        this.target = null;
    }
}
