/*
 * Shows one vote reminder handed over by the caller, filling the title, detail, date and content
 * from a Serializable bean. A tap on the question link opens QuestionDetailActivity for the
 * reminder's object id. If no bean arrives, the screen shows an error toast and closes.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.StoryNotifyMsgModel;
import com.callarix.keji.module.question.view.QuestionDetailActivity;

public class VoteNotifyMsgActivity extends BaseActivity {


	@BindView(R.id.toolbar)
	public Toolbar toolbar;

	/**
	 * Set only in onCreate from the "data" extra; initView and the click handler both read it.
	 */
	StoryNotifyMsgModel.DataBean.RemindListBean mBean;
	@BindView(R.id.tv_vote_type)
	TextView tvVoteType;
	@BindView(R.id.tv_detail)
	TextView tvDetail;
	@BindView(R.id.tv_date)
	TextView tvDate;
	@BindView(R.id.tv_content)
	TextView tvContent;


	public static void startThisActivity(Context context, StoryNotifyMsgModel.DataBean.RemindListBean dataBean) {
		Intent intent = new Intent(context, VoteNotifyMsgActivity.class);
		// The bean travels as a Serializable extra under "data", the key onCreate reads back.
		intent.putExtra("data", dataBean);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vote_notify_msg);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mBean = (StoryNotifyMsgModel.DataBean.RemindListBean) getIntent().getSerializableExtra("data");
		if (mBean == null) {
			Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
			finish();
			// The return skips initView, which would otherwise dereference the null bean.
			return;
		}
		initView();
	}

	private void initView() {
		tvVoteType.setText(mBean.getTitle());
		tvDetail.setText(mBean.getRemindDetail());
		tvDate.setText(mBean.getCreateTime());
		tvContent.setText(mBean.getRemindContent());
	}

	@OnClick(R.id.tv_to_question)
	public void onClickToQuestion(View view) {
		// String concatenation turns the object id into the String form that the detail screen's
		// starter takes.
		QuestionDetailActivity.startThisActivity(this, "" + mBean.getRemindObjId());
	}
}
