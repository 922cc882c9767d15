/*
 * Binds FeedBackActivity's toolbar and feedback field from a root view after the base class has
 * bound its own views. The one-argument constructor uses the activity window's decor view as that
 * root. unbind nulls both fields and then the base bindings, and can run only once because a
 * second call finds target already null and throws IllegalStateException.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FeedBackActivity target;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedBack'", EditText.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail fast instead of
        // clearing twice.
        this.target = null;

        target.toolbar = null;
        target.etFeedBack = null;

        super.unbind();
    }
}
