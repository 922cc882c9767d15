/*
 * Invite-code screen. The submit button is enabled only while the input is non-empty, and
 * submitting sends the code to ServiceApi.checkInviteCode while a loading dialog shows. When the
 * result is SUCCESS and its data reports true, the entered code is posted as an InviteCodeEvent on
 * the default EventBus and the activity finishes. An ERROR status or a false result shows a toast
 * instead. The skip view finishes without posting anything, and touching the root view hides the
 * keyboard.
 */
package com.callarix.keji.account.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.account.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.InviteCodeEvent;
import com.callarix.keji.model.CheckInviteCodeModel;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/account/InviteCodeActivity")

public class InviteCodeActivity extends BaseActivity {

    EditText etInviteCode;
    TextView tvSubmit;
    LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
        etInviteCode = findViewById(R.id.et_invite_code);
        // tw is an instance field, so its initializer runs at construction, before onCreate; it is
        // non-null here even though it is declared further down.
        etInviteCode.addTextChangedListener(tw);
        tvSubmit = findViewById(R.id.tv_submit);
        // Created before the submit listener is set, so checkCode can always show it.
        mLoadingDialog = new LoadingDialog(this);

        findViewById(R.id.view_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkCode();
            }
        });

        // Returns false so the touch is not consumed and the root view's normal handling still
        // runs after the keyboard is hidden.
        findViewById(R.id.view_root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                HideInputMethod.hide(InviteCodeActivity.this);
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the watcher added in onCreate, so the listener is paired on both ends of the
        // activity's life.
        etInviteCode.removeTextChangedListener(tw);

    }

    //有输入就能点击按钮
    TextWatcher tw = new TextWatcher() {
        // 编辑框内容变化之后
        @Override
        public void afterTextChanged(Editable arg0) {

        }

        // 编辑框内容变化之前
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        // 编辑框内容变化的时候
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // 取得编辑框的内容
            if (TextUtils.isEmpty(etInviteCode.getText().toString())) {
                // TextUtils.isEmpty checks only for empty text, so a single space already enables
                // the button; clearing the field greys it and disables it again.
                tvSubmit.setBackgroundResource(R.drawable.invite_submit_bg_g);
                tvSubmit.setEnabled(false);
            } else {
                tvSubmit.setBackgroundResource(R.drawable.invite_submit_bg);
                tvSubmit.setEnabled(true);
            }
        }
    };

    @Override
    public String getActivityTitle() {
        return "填写邀请码页面";
    }

    private void checkCode() {
        // The text is read when the request is made. RxLifecycle ends the stream at the lifecycle
        // event matching the stage current at subscription, so the callbacks stop after that
        // event.
        ServiceApi.checkInviteCode(etInviteCode.getText().toString())
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<CheckInviteCodeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The dialog shown here is closed in both onNext and onComplete, so it
                        // closes as soon as a result arrives.
                        mLoadingDialog.show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onNext(Resource<CheckInviteCodeModel> stringResource) {
                        super.onNext(stringResource);
                        mLoadingDialog.dismiss();

                        // The two status checks are independent; any status other than ERROR or
                        // SUCCESS only closes the dialog.
                        if (stringResource.status == Resource.Status.ERROR) {
                            Toast.makeText(InviteCodeActivity.this, "请输入正确邀请码", Toast.LENGTH_SHORT).show();
                        }
                        if (stringResource.status == Resource.Status.SUCCESS) {
                            // SUCCESS alone does not accept the code; isResult on the returned
                            // data decides between posting the event and showing the toast.
                            if (stringResource.data.isResult()) {
                                InviteCodeEvent inviteCodeEvent = new InviteCodeEvent();
                                inviteCodeEvent.inviteCode = etInviteCode.getText().toString();
                                // The raw, untrimmed input is posted before finish, so subscribers
                                // get the code while this screen closes.
                                EventBus.getDefault().post(inviteCodeEvent);
                                finish();
                            } else {
                                Toast.makeText(InviteCodeActivity.this, "请输入正确邀请码", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
}
