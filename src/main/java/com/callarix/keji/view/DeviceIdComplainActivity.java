/*
 * Collects a device multi-account appeal: a user code or registered phone, a message limited by a
 * StringUtils input filter set to 300, and a contact phone. A watcher shows the message size as a
 * counter. The top bar's submit label validates the fields on tap, then sends them together with
 * the device id. The loading dialog spans from subscription to completion or error, and a
 * successful response swaps the form for a success view.
 */
package com.callarix.keji.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.DeviceIdComplainParamModel;
import com.callarix.keji.utils.AndroidBug5497Workaround;
import com.callarix.keji.utils.DeviceUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.wllibrary.R;

import io.reactivex.disposables.Disposable;

@Route(path = "/libView/DeviceIdComplainActivity")
public class DeviceIdComplainActivity extends BaseActivity {

    EditText etWlCode;
    EditText etRegisterPhone;
    EditText etComplainMsg;
    EditText etRelationPhone;
    TextView tvMsgCount;
    View viewContent;
    View viewSubmitSuccess;

    LoadingDialog mLoadingDialog;

    Topbar topbar;

    private TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            StringUtils stringUtils = new StringUtils();
            // The StringUtils.length result is doubled and truncated to int, so a return of 12.5
            // displays "25/300".
            int length = (int) (stringUtils.length(charSequence.toString()) * 2.0F);
            tvMsgCount.setText(length + "/300");

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_id_complain);
        // Unlike ComplainActivity, the resize workaround is applied here without any notch check.
        AndroidBug5497Workaround.assistActivity(this);
        mLoadingDialog = new LoadingDialog(this);

        // findView must run after setContentView, since it looks up views in that layout.
        findView();
    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        etWlCode = findViewById(R.id.et_wl_code);
        etRegisterPhone = findViewById(R.id.et_register_phoen);
        etComplainMsg = findViewById(R.id.et_complain_msg);
        etRelationPhone = findViewById(R.id.et_relation_phone);
        tvMsgCount = findViewById(R.id.tv_msg_count);
        viewContent = findViewById(R.id.view_content);
        viewSubmitSuccess = findViewById(R.id.view_submit_success);

        // The submit label is red from the start and is never disabled; validation happens on tap
        // instead.
        topbar.getRightTextView().setTextColor(getResources().getColor(R.color.base_red));
        topbar.getRightTextView().setText("提交");
        topbar.getRightTextView().setVisibility(View.VISIBLE);
        topbar.setTitle("申诉");
        topbar.setBackListener((v) -> {
            finish();
        });

        topbar.getRightTextView().setOnClickListener(v -> {
            onSubmit();
        });

        // The filter limit of 300 is the same figure the counter shows as its maximum.
        etComplainMsg.setFilters(new InputFilter[]{(new StringUtils()).getFilter(300)});
        etComplainMsg.addTextChangedListener(tw);
    }

    private void onSubmit() {
        String wlCode = etWlCode.getText().toString();
        String registerPhone = etRegisterPhone.getText().toString();
        String complainMsg = etComplainMsg.getText().toString();
        String relationPhone = etRelationPhone.getText().toString();

        // Either the user code or the registered phone is required, plus message and contact
        boolean isOk = (TextUtils.isEmpty(wlCode) && TextUtils.isEmpty(registerPhone)) || TextUtils.isEmpty(complainMsg) || TextUtils.isEmpty(relationPhone) ? false : true;
        // Example: code empty, phone filled, message and contact filled passes; code and phone
        // both empty fails however the rest is filled. Whitespace-only text counts as filled.
        if (!isOk) {
            new MaterialDialog.Builder(this)
                    .content("请完整填写内容，以便官方更快解决问题")
                    .positiveText("确认")
                    .show();
            return;
        }
        DeviceIdComplainParamModel paramModel = new DeviceIdComplainParamModel();
        // Both identifiers are sent as typed, so one of them may be an empty string.
        paramModel.setUserId(wlCode);
        paramModel.setTelephone(registerPhone);
        paramModel.setContent(complainMsg);
        paramModel.setContact(relationPhone);
        // The value from DeviceUtil.devId() is attached as the parameter field.
        paramModel.setParameter(DeviceUtil.devId());
        // bindActivity terminates the request stream at the matching activity lifecycle event, so
        // callbacks stop arriving once that event passes.
        ServiceApi.deviceAppeal(paramModel)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The dialog appears when the request subscribes, not on tap, so input
                        // that fails validation never shows it.
                        mLoadingDialog.show();
                    }

                    @Override
                    public void onNext(Resource<BaseModel> booleanResource) {
                        super.onNext(booleanResource);
                        // A non-success status keeps the form visible with no message, leaving
                        // dismissal of the dialog to onComplete.
                        if (booleanResource.status == Resource.Status.SUCCESS) {
                            viewContent.setVisibility(View.GONE);
                            viewSubmitSuccess.setVisibility(View.VISIBLE);
                            // Hiding the submit label as well stops a second submission from this
                            // screen.
                            topbar.getRightTextView().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog must be dismissed here because RxJava never calls onComplete
                        // after onError.
                        mLoadingDialog.dismiss();
                        new MaterialDialog.Builder(DeviceIdComplainActivity.this)
                                .content("当前网络不佳，请重新提交")
                                .positiveText("确认")
                                .show();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the counter watcher added in findView.
        etComplainMsg.removeTextChangedListener(tw);
    }

    @Override
    public String getActivityTitle() {
        return "设备多账号登录申诉";
    }
}
