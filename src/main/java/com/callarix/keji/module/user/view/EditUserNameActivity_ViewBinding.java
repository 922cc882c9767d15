/*
 * Binds EditUserNameActivity's username EditText and toolbar from a root view, on top of the base
 * binding, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as that root. Required lookups fail at construction if either id is missing from the layout
 * or has the wrong type.
 */
package com.callarix.keji.module.user.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.other.view.EditUserNameActivity;

public class EditUserNameActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditUserNameActivity target;

    @UiThread
    public EditUserNameActivity_ViewBinding(EditUserNameActivity editUserNameActivity) {
        this(editUserNameActivity, editUserNameActivity.getWindow().getDecorView());
    }

    @UiThread
    public EditUserNameActivity_ViewBinding(EditUserNameActivity editUserNameActivity, View view) {
        super(editUserNameActivity, view);
        this.target = editUserNameActivity;
        editUserNameActivity.etUsername = Utils.findRequiredViewAsType(view, R.id.et_username, "field 'etUsername'", EditText.class);
        editUserNameActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toobar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        // unbind may run only once: a second call finds target null and throws. This class's
        // fields are nulled before the base binding is released.
        EditUserNameActivity editUserNameActivity = this.target;
        if (editUserNameActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        editUserNameActivity.etUsername = null;
        editUserNameActivity.toolbar = null;
        super.unbind();
    }
}
