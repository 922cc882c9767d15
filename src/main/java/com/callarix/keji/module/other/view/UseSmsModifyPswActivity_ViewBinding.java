/*
 * Binds the password-reset activity's views by id into its fields and sends clicks on the code
 * label and the submit button to its two handlers through debouncing listeners. The constructor
 * looks the views up under a source view, which is the window's decor view by default. unbind
 * reverses every step, nulling the fields and detaching both listeners, and it can run only once
 * per binding.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class UseSmsModifyPswActivity_ViewBinding extends BaseActivity_ViewBinding {
	private UseSmsModifyPswActivity target;

	/**
	 * Kept so that unbind can detach the click listeners: view7f090441 holds the code label and
	 * view7f09041f holds the submit button.
	 */
	private View view7f090441;
	private View view7f09041f;

	@UiThread
	public UseSmsModifyPswActivity_ViewBinding(UseSmsModifyPswActivity target) {
		// The decor view is used as the root so any view in the activity's layout can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UseSmsModifyPswActivity_ViewBinding(final UseSmsModifyPswActivity target, View source) {
		super(target, source);

		this.target = target;

		// A required lookup throws, naming the field, if the id is missing or the view has another
		// type, so no field is left null.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
		                                              Toolbar.class);
		target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification,
		                                                     "field 'etVerification'", TextInputEditText.class);
		// Looked up once and then cast, because the same view is both a field and a click source.
		view7f090441 = Utils.findRequiredView(source, R.id.tv_verification,
		                                      "field 'tvVerification' and method 'onClickVerification'");
		target.tvVerification = Utils.castView(view7f090441, R.id.tv_verification, "field 'tvVerification'",
		                                       TextView.class);
		// Debouncing drops rapid repeated taps, so a burst of taps starts at most one code
		// request.
		view7f090441.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickVerification(p0);
			}
		});
		target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'",
		                                               TextInputEditText.class);
		target.etNewPsw2 = Utils.findRequiredViewAsType(source, R.id.et_new_psw2, "field 'etNewPsw2'",
		                                                TextInputEditText.class);
		view7f09041f = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method " +
				"'onClickSubmit'");
		target.tvSubmit = Utils.castView(view7f09041f, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
		view7f09041f.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickSubmit(p0);
			}
		});
	}

	@Override
	public void unbind() {
		UseSmsModifyPswActivity target = this.target;
		if (target == null) {
			// target is cleared on the first call, so a second unbind fails here.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.toolbar = null;
		target.etVerification = null;
		target.tvVerification = null;
		target.etNewPsw = null;
		target.etNewPsw2 = null;
		target.tvSubmit = null;

		// Removing the listeners lets the views let go of their references to the activity.
		view7f090441.setOnClickListener(null);
		view7f090441 = null;
		view7f09041f.setOnClickListener(null);
		view7f09041f = null;

		super.unbind();
	}
}
