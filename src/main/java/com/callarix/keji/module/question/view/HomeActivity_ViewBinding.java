/*
 * Binds HomeActivity's two floating buttons, fb_chat and fb_release_question, to its click
 * handlers through debouncing listeners, on top of the base activity's bindings, and detaches them
 * in unbind.
 */
package com.callarix.keji.module.question.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {

	private HomeActivity target;
	private View fbChatView;
	private View fbReleaseQuestionView;

	@UiThread
	public HomeActivity_ViewBinding(HomeActivity target) {
		// Uses the window's decor view as the root for view lookup.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HomeActivity_ViewBinding(final HomeActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout; the view is kept so unbind
		// can clear its listener.
		view = Utils.findRequiredView(source, R.id.fb_chat, "method 'onClickChat'");
		fbChatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickChat(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.fb_release_question, "method 'onClickReleaseQuestion'");
		fbReleaseQuestionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickReleaseQuestion(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws, because target is already null.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		fbChatView.setOnClickListener(null);
		fbChatView = null;
		fbReleaseQuestionView.setOnClickListener(null);
		fbReleaseQuestionView = null;

		// The base bindings are released after this class's own.
		super.unbind();
	}
}
