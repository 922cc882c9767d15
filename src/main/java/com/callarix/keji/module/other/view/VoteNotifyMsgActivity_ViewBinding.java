/*
 * Binds the vote reminder activity's toolbar and four text views by id, and connects the question
 * link to onClickToQuestion through a debouncing listener. The link is kept only as a local view
 * reference for unbind and is never assigned to a field on the activity. unbind clears every bound
 * field and the listener, and it throws if called a second time.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class VoteNotifyMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
	private VoteNotifyMsgActivity target;

	/**
	 * Holds the tv_to_question view only so unbind can remove its click listener.
	 */
	private View view7f090439;

	@UiThread
	public VoteNotifyMsgActivity_ViewBinding(VoteNotifyMsgActivity target) {
		// The window's decor view is the search root, so any view in the activity's layout can be
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VoteNotifyMsgActivity_ViewBinding(final VoteNotifyMsgActivity target, View source) {
		super(target, source);

		this.target = target;

		// Each required lookup throws, naming the field, when the id is absent or the view has
		// another type.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
		                                              Toolbar.class);
		target.tvVoteType = Utils.findRequiredViewAsType(source, R.id.tv_vote_type, "field 'tvVoteType'",
		                                                 TextView.class);
		target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'",
		                                               TextView.class);
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'",
		                                                TextView.class);
		// Bound for its click method only; the activity has no field for it.
		view7f090439 =
				Utils.findRequiredView(source, R.id.tv_to_question, "method 'onClickToQuestion'");
		// Debouncing ignores rapid repeated taps, so one burst opens a single detail screen.
		view7f090439.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickToQuestion(p0);
			}
		});
	}

	@Override
	public void unbind() {
		VoteNotifyMsgActivity target = this.target;
		if (target == null) {
			// The first unbind clears target, so a repeat call fails here instead of nulling the
			// fields twice.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.toolbar = null;
		target.tvVoteType = null;
		target.tvDetail = null;
		target.tvDate = null;
		target.tvContent = null;

		// Detaching the listener drops the view's reference to the activity before the base
		// binding unbinds.
		view7f090439.setOnClickListener(null);
		view7f090439 = null;

		super.unbind();
	}
}
