/*
 * Connects DailyOveractivity's four view fields to the views under source, and clears them again
 * on unbind. The constructor looks up each id and stores the cast view on target. unbind nulls
 * those same fields and then drops target, so it can succeed only once per binding.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

public class DailyOveractivity_ViewBinding<T extends DailyOveractivity> implements Unbinder {
    protected T target;

    @UiThread
    public DailyOveractivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is missing or the view has another type.
        target.dailyoverCount = Utils.findRequiredViewAsType(source, R.id.dailyover_count, "field 'dailyoverCount'", TextView.class);
        target.dailyoverMoney = Utils.findRequiredViewAsType(source, R.id.dailyover_money, "field 'dailyoverMoney'", TextView.class);
        target.dailyoverBack = Utils.findRequiredViewAsType(source, R.id.dailyover_back, "field 'dailyoverBack'", FloatingActionButton.class);
        target.seeyou = Utils.findRequiredViewAsType(source, R.id.dailyover_seeyou, "field 'seeyou'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dailyoverCount = null;
        target.dailyoverMoney = null;
        target.dailyoverBack = null;
        target.seeyou = null;

        this.target = null;
    }
}
