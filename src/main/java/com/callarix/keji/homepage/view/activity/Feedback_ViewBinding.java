/*
 * Connects Feedback's back button, text field and send button to the views under source, and
 * clears them on unbind. The field fankui is looked up by the id fankui_, so the id and the field
 * name differ. Each lookup throws IllegalStateException naming the field if the view is missing or
 * has another type.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;

import toan.android.floatingactionmenu.FloatingActionButton;

public class Feedback_ViewBinding<T extends Feedback> implements Unbinder {
    protected T target;

    @UiThread
    public Feedback_ViewBinding(T target, View source) {
        this.target = target;

        target.feed_back = Utils.findRequiredViewAsType(source, R.id.feed_back, "field 'feed_back'", FloatingActionButton.class);
        target.fankui = Utils.findRequiredViewAsType(source, R.id.fankui_, "field 'fankui'", EditText.class);
        target.feedbackSend = Utils.findRequiredViewAsType(source, R.id.feedback_send, "field 'feedbackSend'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works only once; a second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.feed_back = null;
        target.fankui = null;
        target.feedbackSend = null;

        this.target = null;
    }
}
