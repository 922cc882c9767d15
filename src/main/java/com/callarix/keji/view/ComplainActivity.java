/*
 * Shows an appeal screen for a ban. The "data" extra, injected by ARouter, is parsed as JSON into
 * a BanInfoModel whose appeal details fill three text views. The user types appeal text into an
 * edit field. A text watcher keeps the top bar's submit label grey and disabled while that field
 * is empty. Tapping the label posts the text and, on success, returns result code 100 with a
 * submit_appeal flag to the caller.
 */
package com.callarix.keji.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.AppealParamModel;
import com.callarix.keji.model.BanInfoModel;
import com.callarix.keji.utils.AndroidBug5497Workaround;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.wllibrary.R;

@Route(path = "/libView/ComplainActivity")
public class ComplainActivity extends BaseActivity {

    EditText etComplain;

    private BanInfoModel mBanInfoModel;

    LoadingDialog mLoadingDialog;

    @Autowired(name = "data")
    String mData;

    /**
     * Only onTextChanged acts, and it reads the edit field itself rather than the callback
     * arguments.
     */
    private TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text turns the label grey and disables it; any character, even a single space,
            // enables it in base red.
            if(TextUtils.isEmpty(etComplain.getText().toString())) {

                tvSubmit.setTextColor(Color.parseColor("#8A8A8F"));

                tvSubmit.setEnabled(false);
            } else {
                tvSubmit.setTextColor(getResources().getColor(R.color.base_red));

                tvSubmit.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);

        // Must run before the JSON parse below, because mData is only filled by inject.
        ARouter.getInstance().inject(this);

        // The parse result may be null, and the view filling below is skipped in that case.
        mBanInfoModel = JsonUtil.fromJson(mData, BanInfoModel.class);

        // The keyboard-resize workaround is applied only when hasNotch() reports false.
        if (!hasNotch()) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        mLoadingDialog = new LoadingDialog(this);

        etComplain = findViewById(R.id.et_complain);
        Topbar topbar = findViewById(R.id.topbar);
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbar.setTitle("申诉");
        // tvSubmit is assigned before the watcher is attached below, so onTextChanged always finds
        // it set.
        tvSubmit = topbar.getRightTextView();
        tvSubmit.setText("提交");
        // Starts grey to match the empty field, and the watcher takes over colour and enabled
        // state from the first edit.
        tvSubmit.setTextColor(Color.parseColor("#8A8A8F"));
        tvSubmit.setVisibility(View.VISIBLE);
        etComplain.addTextChangedListener(tw);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitContent();
            }
        });

        TextView tvComplainType = findViewById(R.id.tv_complain_type);
        TextView tvComplainTime = findViewById(R.id.tv_complain_time);
        TextView tvComplainDetail = findViewById(R.id.tv_complain_detail);
        if(mBanInfoModel != null) {
            tvComplainType.setText(mBanInfoModel.getAppealVo().getType());
            tvComplainDetail.setText(mBanInfoModel.getAppealVo().getContent());
            // A null or empty create time hides the whole time row instead of showing a blank
            // value.
            if(TextUtils.isEmpty(mBanInfoModel.getAppealVo().getCreateTime())) {
                findViewById(R.id.view_complain_time).setVisibility(View.GONE);
            } else {
                tvComplainTime.setText(mBanInfoModel.getAppealVo().getCreateTime());
            }
        }
    }

    TextView tvSubmit;


    /**
     * Sends only the typed text in an AppealParamModel; the loading dialog shown first is
     * dismissed in onNext, whatever the status.
     */
    private void submitContent() {
        mLoadingDialog.show();
        AppealParamModel baseParamModel = new AppealParamModel();
        baseParamModel.setContent(etComplain.getText().toString());
        ServiceApi.submitAppeal(baseParamModel).subscribe(new HttpObserver<Resource<BaseModel>>() {
            @Override
            public void onNext(Resource<BaseModel> booleanResource) {
                super.onNext(booleanResource);
                mLoadingDialog.dismiss();
                // Success shows a toast, hands back an intent with submit_appeal=true under result
                // code 100 for the caller's onActivityResult, and closes; any other status leaves
                // the screen open with a failure toast.
                if (booleanResource.status == Resource.Status.SUCCESS) {
                    Toast.makeText(ComplainActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("submit_appeal", true);
                    setResult(100, intent);
                    finish();
                } else {
                    Toast.makeText(ComplainActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher registered in onCreate.
        etComplain.removeTextChangedListener(tw);
    }

    @Override
    public String getActivityTitle() {
        return "申诉";
    }
}
