/*
 * Connects ModifyPswActivity to its layout after the base class has bound its own views. It finds
 * the toolbar and routes clicks on the two option views to onClickUseSms and onClickUseOldPsw. The
 * option views are kept in fields so that unbind can detach their listeners. unbind nulls the
 * toolbar, removes both listeners, drops the view references and then unbinds the base; a second
 * call throws IllegalStateException.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class ModifyPswActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModifyPswActivity target;

    /**
     * These references are used only by unbind, which removes the listeners set in the
     * constructor.
     */
    private View viewUseSms;
    private View viewUseOldPsw;

    @UiThread
    public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners capture it to call the activity's handlers.
     */
    @UiThread
    public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView throws if the id is missing from the layout; the string names the
        // handler in that error.
        view = Utils.findRequiredView(source, R.id.view_use_sms, "method 'onClickUseSms'");
        viewUseSms = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled
        // it, so a quick double tap starts the next screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickUseSms(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_use_old_psw, "method 'onClickUseOldPsw'");
        viewUseOldPsw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickUseOldPsw(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPswActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        // The listeners are removed before the references are dropped, so the views no longer hold
        // listeners that reference the activity.
        viewUseSms.setOnClickListener(null);
        viewUseSms = null;
        viewUseOldPsw.setOnClickListener(null);
        viewUseOldPsw = null;

        super.unbind();
    }
}
