/*
 * Edits the user's signature, with input capped by a StringUtils filter at 60 and a live count
 * shown as n/60. onCreate injects the "signature" route extra into mSignature before initData puts
 * it in the field. The toolbar commit item calls onCommit, which stops on empty input and closes
 * without a request when the text is unchanged. Otherwise it sends the signature, together with
 * the stored sex flag, through ServiceApi.userUpdate. On a reply it saves the returned user
 * detail, posts a ModifySignatureEvent with the new text and closes.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.event.ModifySignatureEvent;
import com.callarix.keji.model.UpdateUserinfoParamModel;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/other/EditSignatureActivity")
public class EditSignatureActivity extends BaseActivity {
    EditText etSignature;
    Toolbar toolbar;
    private LoadingDialog mLoadingDialog;
    private static long startTime;
    /**
     * onCommit compares the trimmed input with this value to skip a request that would change
     * nothing.
     */
    @Autowired(name = "signature")
    String mSignature;
    TextView tvTextCount;

    private TextWatcher tw = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // The whole text is recounted on every change, and the (int) cast narrows what
        // StringUtils.length returns before it is shown as n/60.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvTextCount.setText((int) new StringUtils().length(s + "")+"/60");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_signature);
        // inject must run before initData, which reads mSignature.
        ARouter.getInstance().inject(this);
        findView();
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
                // Only the commit item is handled, and it passes null for the view; returning
                // false leaves the click unconsumed.
                if (item.getItemId() == R.id.menu_commit)
                    onCommit(null);
                return false;
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        initView();
        initData();
    }


    private void findView() {
        etSignature = findViewById(R.id.et_signature);
        toolbar = findViewById(R.id.toobar);
        tvTextCount = findViewById(R.id.tv_text_count);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initView() {
        // The filter and watcher are installed before initData calls setText, so the injected
        // signature is cut by the filter and the counter is filled from that first setText.
        etSignature.setFilters(new InputFilter[]{new StringUtils().getFilter(60)});
        etSignature.addTextChangedListener(tw);
    }

    private void initData() {
        etSignature.setText(mSignature);
    }

    /**
     * view may be null, because the toolbar menu calls this with null; the method does not read
     * it.
     */
    public void onCommit(View view) {
        final String signature = etSignature.getText().toString().trim();
        if (TextUtils.isEmpty(signature)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Unchanged text closes with no request and no event. The input is trimmed, so a stored
        // signature with leading or trailing spaces never matches and is sent again.
        if (TextUtils.equals(signature, mSignature)) {
            finish();
            return;
        }
        mLoadingDialog.show();
        UpdateUserinfoParamModel paramModel = new UpdateUserinfoParamModel();
        paramModel.setSignature(signature);
        // The update also carries sex from the stored login info, true mapped to 1 and false to 0,
        // so the stored value travels with the new signature.
        paramModel.setSex(Config.getLoginInfo().getUserVo().isSex() ? 1 : 0);
        ServiceApi.userUpdate(paramModel)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<UserDetailModel>>() {
                    @Override
                    public void onNext(Resource<UserDetailModel> userDetailModelResource) {
                        super.onNext(userDetailModelResource);
                        try {
                            // Only a SUCCESS status saves the returned detail, and any exception
                            // from saving is caught and dropped. Either way the dialog closes, and
                            // the event carries the local text.
                            if (userDetailModelResource.status == Resource.Status.SUCCESS)
                                Config.saveUserDetailInfo(userDetailModelResource.data);
                        } catch (Exception e) {
                        }
                        mLoadingDialog.dismiss();
                        ModifySignatureEvent modifySignatureEvent = new ModifySignatureEvent();
                        modifySignatureEvent.setSignature(signature);
                        EventBus.getDefault().post(modifySignatureEvent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Shows the throwable's message when it has one, otherwise a fixed failure
                        // text. The screen stays open so the user can commit again.
                        if (!TextUtils.isEmpty(t.getMessage()))
                            Toast.makeText(EditSignatureActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(EditSignatureActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    public String getActivityTitle() {
        return "编辑签名";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        etSignature.removeTextChangedListener(tw);
    }
}
