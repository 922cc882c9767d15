/*
 * Binds ForgetPswActivity's progress bar, pager and two buttons from a root view on top of the
 * base binding. Taps on the before and next texts are routed to onClickBefore and onClickNext. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls the fields,
 * detaches both listeners and then releases the base binding.
 */
package com.callarix.keji.module.user.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.CustomViewPager;

public class ForgetPswActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ForgetPswActivity target;
    /**
     * The button views are kept so that unbind can remove the listeners installed here.
     */
    private View tvBeforeView;
    private View tvNextView;

    @UiThread
    public ForgetPswActivity_ViewBinding(ForgetPswActivity forgetPswActivity) {
        this(forgetPswActivity, forgetPswActivity.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPswActivity_ViewBinding(final ForgetPswActivity forgetPswActivity, View view) {
        super(forgetPswActivity, view);
        this.target = forgetPswActivity;
        forgetPswActivity.viewRegistProgress = Utils.findRequiredView(view, R.id.view_regist_progress, "field 'viewRegistProgress'");
        forgetPswActivity.userRegistPager = Utils.findRequiredViewAsType(view, R.id.user_regist_pager, "field 'userRegistPager'", CustomViewPager.class);
        // Found once and used as both the bound field and the click source; the message names
        // both, so a missing id reports what needed it.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_before, "field 'tvBefore' and method 'onClickBefore'");
        forgetPswActivity.tvBefore = Utils.castView(findRequiredView, R.id.tv_before, "field 'tvBefore'", TextView.class);
        this.tvBeforeView = findRequiredView;
        // Debouncing suppresses rapid repeated taps, so one quick double tap does not open the
        // quit dialog twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                forgetPswActivity.onClickBefore(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_next, "field 'tvNext' and method 'onClickNext'");
        forgetPswActivity.tvNext = Utils.castView(findRequiredView2, R.id.tv_next, "field 'tvNext'", TextView.class);
        this.tvNextView = findRequiredView2;
        // The same debounce on next keeps a burst of taps from sending the verify or reset request
        // twice.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                forgetPswActivity.onClickNext(view2);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPswActivity forgetPswActivity = this.target;
        // A second unbind throws, because the first call nulled target.
        if (forgetPswActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        forgetPswActivity.viewRegistProgress = null;
        forgetPswActivity.userRegistPager = null;
        forgetPswActivity.tvBefore = null;
        forgetPswActivity.tvNext = null;
        this.tvBeforeView.setOnClickListener(null);
        this.tvBeforeView = null;
        this.tvNextView.setOnClickListener(null);
        this.tvNextView = null;
        // The base binding is released last, after this class's own references.
        super.unbind();
    }
}
