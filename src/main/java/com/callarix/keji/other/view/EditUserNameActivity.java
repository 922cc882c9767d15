/*
 * Screen for changing the user's nickname. It fills the input with the name passed in by routing,
 * with StringUtils.getFilter(8) applied, and the toolbar's commit item sends the trimmed name to
 * the server. onCreate must inject the routed extra before initData copies it into the input, and
 * must look up the views before the toolbar and input are set up. A successful update stores the
 * returned user details, posts the new name over EventBus and closes the screen; a failure shows a
 * toast. The loading dialog is shown before the request and dismissed in both onNext and onError.
 */
package com.callarix.keji.other.view;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.other.R;
import com.callarix.keji.other.event.ModifyUserNameEvent;
import com.callarix.keji.other.model.EditUserNameParamModel;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:修改用户昵称
 */
@Route(path = "/other/EditUserNameActivity")
public class EditUserNameActivity extends BaseActivity {

    public EditText etUsername;
    public Toolbar toolbar;

    /**
     * The name the screen started with, set by inject in onCreate; onCommit compares the edited
     * text against it to skip a save when nothing changed.
     */
    @Autowired(name = "user_name")
    String mUserName;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_username);
        // Must run before initData, which writes mUserName into the input.
        ARouter.getInstance().inject(this);
        // Fills toolbar and etUsername, which the next lines use.
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the commit item saves; onCommit does not read its view argument, so null is
                // passed.
                if (item.getItemId() == R.id.menu_commit) {
                    onCommit(null);
                }
                return false;
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        initView();
        initData();
    }

    private void findView() {
        etUsername = findViewById(R.id.et_username);
        toolbar = findViewById(R.id.toolbar);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the commit item handled by the toolbar listener.
        getMenuInflater().inflate(R.menu.menu_user_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initView() {
        etUsername.setFilters(new InputFilter[]{new StringUtils().getFilter(8)});
    }

    private void initData() {
        etUsername.setText(mUserName);
    }

    public void onCommit(View view) {
        // Trimmed, so input of only spaces counts as empty and is rejected, and " Tom " is sent as
        // "Tom".
        String username = etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, "请输入您的昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        // 判断昵称是否有改变
        if (TextUtils.equals(username, mUserName)) {
            // An unchanged name closes the screen without any request.
            finish();
            return;
        }
        mLoadingDialog.show();
        EditUserNameParamModel model = new EditUserNameParamModel();
        model.setUsername(username);
        // Bound to the activity lifecycle, so the stream is stopped when the activity ends and the
        // callbacks no longer run.
        ServiceApi.userUpdate(model)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<UserDetailModel>>() {
                    @Override
                    public void onNext(Resource<UserDetailModel> resource) {
                        super.onNext(resource);
                        // Only SUCCESS saves, notifies and closes; any other status shows the
                        // server's message and keeps the screen open for another try.
                        if (resource.status == Resource.Status.SUCCESS) {
                            //保存新用户信息到本地
                            try {
                                // A failed local save is ignored, so the event is still posted and
                                // the screen still closes.
                                Config.saveUserDetailInfo(resource.data);
                            } catch (Exception e) {
                            }
                            // 通知所有界面，昵称发生变化
                            ModifyUserNameEvent event = new ModifyUserNameEvent();
                            // Posts the name that was sent, not a value read back from
                            // resource.data.
                            event.setUserName(username);
                            EventBus.getDefault().post(event);
                            finish();
                        } else {
                            Toast.makeText(EditUserNameActivity.this, resource.message, Toast.LENGTH_SHORT).show();
                        }
                        // Runs after finish() on success as well; finish only schedules the close,
                        // so the dialog is still dismissed here.
                        mLoadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Uses the exception's message, or the generic failure text when that
                        // message is null or empty.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            Toast.makeText(EditUserNameActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(EditUserNameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    public String getActivityTitle() {
        return "编辑用户昵称";
    }
}
