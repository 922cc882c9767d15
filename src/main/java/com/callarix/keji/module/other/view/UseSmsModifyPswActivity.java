/*
 * Lets the logged-in user reset their password with an SMS code. A single text watcher enables the
 * submit button only when all three fields are valid. Tapping the code label disables it and
 * starts a 60-second countdown, and the code request is sent for the telephone stored in Config's
 * login info. Submit sends that code with the MD5 digest of the new password and closes the screen
 * on success. initView must run from onCreate before any click, because it attaches the watcher
 * and creates the timer that onDestroy later removes and cancels.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.ModifyPswParamModel;
import com.callarix.keji.model.VerifyParamModel;
import com.callarix.keji.utils.CheckPaswText;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.safety.MD5;

import io.reactivex.disposables.Disposable;

public class UseSmsModifyPswActivity extends BaseActivity {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.et_verification)
	TextInputEditText etVerification;
	@BindView(R.id.tv_verification)
	TextView         tvVerification;
	@BindView(R.id.et_new_psw)
	TextInputEditText etNewPsw;
	@BindView(R.id.et_new_psw2)
	TextInputEditText etNewPsw2;
	@BindView(R.id.tv_submit)
	TextView          tvSubmit;
	/**
	 * Created in initView and shared by the code click handler, its error path and onDestroy, so
	 * every one of them assumes initView has already run.
	 */
	CountDownTimer mCountDownTimer;

	/**
	 * Passes no extras; the telephone number is read from Config's login info only when a request
	 * is built.
	 */
	public static void startThisActivity(Context context) {
		Intent intent = new Intent(context, UseSmsModifyPswActivity.class);
		context.startActivity(intent);
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Runs on every edit of any of the three fields and checks all of them together. For
			// example, a code of "123" keeps the button disabled whatever the passwords are,
			// because it needs at least 4 characters. The new password must also pass
			// CheckPaswText.checkText, and both password fields must match exactly.
			if (etVerification.getText().length() < 4 ||
					!CheckPaswText.checkText(etNewPsw.getText()) ||
					!TextUtils.equals(etNewPsw.getText(), etNewPsw2.getText())) {
				tvSubmit.setBackgroundResource(R.drawable.btn_solid_allc);
				tvSubmit.setEnabled(false);
			} else {
				tvSubmit.setBackgroundResource(R.drawable.btn_solid_red);
				tvSubmit.setEnabled(true);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_sms_modify_psw);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		initView();
	}

	private void initView() {
		// One shared watcher instance means a change in any field re-evaluates the whole form.
		etVerification.addTextChangedListener(textWatcher);
		etNewPsw.addTextChangedListener(textWatcher);
		etNewPsw2.addTextChangedListener(textWatcher);

		// Runs for 60,000 ms with a tick every 1,000 ms. Integer division shows whole seconds, so
		// 59,400 ms left prints 59.
		mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				tvVerification.setText(millisUntilFinished / 1000 + "s 重试");
			}

			@Override
			public void onFinish() {
				// Restores the original label and re-enables it; the error path below also calls
				// this directly.
				tvVerification.setText("获取验证码");
				tvVerification.setEnabled(true);
			}
		};
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the watcher and cancelling the timer stops later callbacks from touching this
		// activity's views after it is destroyed.
		etVerification.removeTextChangedListener(textWatcher);
		etNewPsw.removeTextChangedListener(textWatcher);
		etNewPsw2.removeTextChangedListener(textWatcher);
		mCountDownTimer.cancel();
	}

	@OnClick(R.id.tv_verification)
	public void onClickVerification(View view) {
		// Disabled before the request goes out, so repeated taps cannot ask for another code until
		// onFinish re-enables it.
		tvVerification.setEnabled(false);
		mCountDownTimer.start();
		VerifyParamModel mVerifyParamModel = new VerifyParamModel();
		mVerifyParamModel.setAreaCode("86");
		mVerifyParamModel.setTelephone(Config.getLoginInfo().getData().getLoginUserView().getTelephone());
		mVerifyParamModel.setType("1");
		ServiceApi.getVerifyCode(mVerifyParamModel, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}

			@Override
			public void onNext(BaseModel baseModel) {
				super.onNext(baseModel);

			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				Toast.makeText(UseSmsModifyPswActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
				// cancel stops the ticks but does not call onFinish. The direct call that follows
				// resets the label and enables it at once so the user can retry.
				mCountDownTimer.cancel();
				mCountDownTimer.onFinish();
			}

		});
	}

	@OnClick(R.id.tv_submit)
	public void onClickSubmit(View view) {
		// Returns without any message if the two passwords differ; this rechecks the same
		// condition the watcher uses to enable the button.
		if (!TextUtils.equals(etNewPsw.getText().toString(), etNewPsw2.getText().toString())) {
			return;
		}
		ModifyPswParamModel modifyPswParamModel = new ModifyPswParamModel();
		modifyPswParamModel.setTelephone(Config.getLoginInfo().getData().getLoginUserView().getTelephone());
		modifyPswParamModel.setAreaCode("86");
		modifyPswParamModel.setVerifyCode(etVerification.getText().toString());
		// Only the MD5 digest of the password's bytes in the platform default charset is sent, not
		// the typed text.
		modifyPswParamModel.setNewPassword(MD5.getMessageDigest(etNewPsw.getText().toString().getBytes()));
		modifyPswParamModel.setTelephone(Config.getLoginInfo().getData().getLoginUserView().getTelephone());

		ServiceApi.modifyPassword(modifyPswParamModel, BaseModel.class).subscribe(new HttpObserver<BaseModel>() {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}

			@Override
			public void onNext(BaseModel baseModel) {
				super.onNext(baseModel);
				Toast.makeText(UseSmsModifyPswActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
				// The screen closes only on success; on error it stays open with the entered
				// values kept.
				UseSmsModifyPswActivity.this.finish();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				Toast.makeText(UseSmsModifyPswActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
			}

		});
	}

}
