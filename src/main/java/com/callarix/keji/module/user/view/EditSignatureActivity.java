/*
 * Activity that edits the logged-in user's signature. It fills the text box from the cached login
 * info in Config, and the toolbar's commit item sends the new text to the server. Empty text after
 * trimming is refused with a toast, and unchanged text just closes the page without a request.
 * After a successful update the cached login info gets the new signature, so later reads from
 * Config see it.
 */
package com.callarix.keji.module.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.UpdateUserinfoModel;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;

/**
 * 修改用户签名页面
 */

public class EditSignatureActivity extends BaseActivity {
    @BindView(R.id.toobar)
    Toolbar toolbar;
    @BindView(R.id.et_signature)
    EditText etSignature;

    /**
     * Shown while the update request runs, and dismissed on both success and error.
     */
    private LoadingDialog mLoadingDialog;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, EditSignatureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_signature);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_commit) {
                    // onCommit does not use its View argument, so null is passed.
                    onCommit(null);
                }
                return false;
            }
        });

        mLoadingDialog = new LoadingDialog(this);

        initView();
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initView() {
        // An InputFilter also applies to setText, and initView runs before initData, so the loaded
        // signature is held to the same 60 limit as typed text.
        etSignature.setFilters(new InputFilter[]{new StringUtils().getFilter(60)});
    }

    private void initData() {
        // Reads the cached login info, so a logged-in state with a user view is required here.
        String signature = Config.getLoginInfo().getData().getLoginUserView().getSignature();

        etSignature.setText(signature);
    }

    public void onCommit(View view) {
        // The text is trimmed before both checks and the request. For example, "  hi " is compared
        // and sent as "hi", and "   " counts as empty.
        final String signatur = etSignature.getText().toString().trim();
        if (TextUtils.isEmpty(signatur)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // If the text matches the cached signature, the page closes without a network call.
        if (TextUtils.equals(signatur, Config.getLoginInfo().getData().getLoginUserView().getSignature())) {
            finish();
            return;
        }
        mLoadingDialog.show();

        UpdateUserinfoParamModel updateUserinfoParamModel = new UpdateUserinfoParamModel();
        updateUserinfoParamModel.setSignature(signatur);

        ServiceApi.updateUserInfo(updateUserinfoParamModel, UpdateUserinfoModel.class)
                .subscribe(new HttpObserver<UpdateUserinfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(UpdateUserinfoModel value) {
                        super.onNext(value);
                        // The cached login info is updated only after the server accepts the
                        // change, so Config never holds a signature the server rejected.
                        EnterModel data = Config.getLoginInfo();
                        data.getData().getLoginUserView().setSignature(signatur);
                        Config.saveLoginInfo(data);
                        mLoadingDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the exception's message is shown when it has one, otherwise a
                        // generic failure text. The page stays open so the user can try again.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            Toast.makeText(EditSignatureActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(EditSignatureActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }

}
