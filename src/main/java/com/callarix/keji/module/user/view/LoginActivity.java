/*
 * Handles username and password login. The two text watchers enable the login button only when the
 * trimmed username is not empty and the trimmed password has at least six characters. A click
 * shows the loading dialog and passes both trimmed strings to LoginPresenter. The presenter's
 * outcome comes back through successLogin or faildLogin, and both dismiss the dialog. A
 * FinishFristActivityEvent received through EventBus finishes this screen, and successLogin posts
 * the same event before it finishes.
 */
package com.callarix.keji.module.user.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.FinishFristActivityEvent;
import com.callarix.keji.module.question.view.HomeActivity;
import com.callarix.keji.module.user.presenter.LoginPresenter;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_username)
    TextInputEditText etUsername;
    @BindView(R.id.ti_username)
    TextInputLayout tiUsername;
    @BindView(R.id.et_psw)
    TextInputEditText etPsw;
    @BindView(R.id.ti_psw)
    TextInputLayout tiPsw;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;

    /**
     * Created in onCreate with this activity, and released in onDestroy through its onDestroy.
     */
    private LoginPresenter mPresenter;
    private LoadingDialog mLoadingDialog;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_older);
        mLoadingDialog = new LoadingDialog(this);
        mPresenter = new LoginPresenter(this);
        initViewListener();
        // The watchers are added first, so the setText inside here already updates the login
        // button's state.
        initUsername();
        tvTitle1.setTypeface(TypeFaceUtil.getDinTextBoldTypeFace());
    }

    private void initUsername() {
        String username = Config.getLoginUsername();
        if (!TextUtils.isEmpty(username)) {
            etUsername.setText(username);
            // When a saved username is filled in, focus moves to the password field so typing can
            // start there.
            etPsw.requestFocus();
        }
    }

    private void initViewListener() {
        etUsername.addTextChangedListener(twUsername);
        etPsw.addTextChangedListener(twPsw);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both watchers so they do not run against a screen that is being torn down.
        etUsername.removeTextChangedListener(twUsername);
        etPsw.removeTextChangedListener(twPsw);
        mPresenter.onDestroy();
        // Dismissing here keeps the dialog from outliving the window if the screen closes while a
        // login is still pending.
        mLoadingDialog.dismiss();
    }


    @OnClick(R.id.bt_login)
    public void onClickLogin(View view) {
        // Hides the keyboard before the dialog appears and before the input is read.
        HideInputMethod.hide(this);
        mLoadingDialog.show();
        // Input is trimmed before it is sent, so " bob " is sent as "bob".
        String username = etUsername.getText().toString().trim();
        String psw = etPsw.getText().toString().trim();
        mPresenter.actionLogin(username, psw);
    }

    @OnClick(R.id.tv_regist)
    public void onClickRegist(View view) {
        HideInputMethod.hide(this);
        RegistActivity.startThisActivity(this);
    }

    @OnClick(R.id.tv_forget)
    public void onClickForget(View view) {
        HideInputMethod.hide(this);
        ForgetPswActivity.startThisActivity(this);
    }

    @OnClick(R.id.view_hide_input)
    public void onClickHideInput(View view) {
        HideInputMethod.hide(this);
    }

    /**
     * Any FinishFristActivityEvent closes this screen, including one posted at the end of
     * registration.
     */
    @Subscribe
    public void onRegistSuccessEvent(FinishFristActivityEvent event) {
        finish();
    }

    private TextWatcher twUsername = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String userStr = etUsername.getText().toString().trim();
            String pswStr = etPsw.getText().toString().trim();
            if (userStr == null && pswStr == null) {
                btLogin.setEnabled(false);
                btLogin.setBackground(getResources().getDrawable(R.drawable.btn_solid_allc));
            }
            // Example: username "bob" with password "12345" keeps the button disabled; password
            // "123456" enables it and gives it the red background.
            if (userStr.length() > 0 && pswStr.length() >= 6) {
                btLogin.setEnabled(true);
                btLogin.setBackground(getResources().getDrawable(R.drawable.btn_solid_red));
            } else {
                btLogin.setEnabled(false);
                btLogin.setBackground(getResources().getDrawable(R.drawable.btn_solid_allc));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private TextWatcher twPsw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String userStr = etUsername.getText().toString().trim();
            String pswStr = etPsw.getText().toString().trim();
            if (userStr == null && pswStr == null) {
                btLogin.setEnabled(false);
                btLogin.setBackground(getResources().getDrawable(R.drawable.btn_solid_allc));
            }
            // The condition > 5 equals the username watcher's >= 6, so both watchers give the same
            // state for the same text.
            if (userStr.length() > 0 && pswStr.length() > 5) {
                btLogin.setEnabled(true);
                btLogin.setBackground(getResources().getDrawable(R.drawable.btn_solid_red));
            } else {
                btLogin.setEnabled(false);
                btLogin.setBackground(getResources().getDrawable(R.drawable.btn_solid_allc));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Order matters here: the dialog closes, the home screen starts, the event is posted, and only
     * then does this screen finish.
     */
    public void successLogin() {
        mLoadingDialog.dismiss();
        HomeActivity.startThisActivity(this);
        //发送一个事件给上个页面，关闭掉自己结束整个流程
        EventBus.getDefault().post(new FinishFristActivityEvent());
        finish();
    }

    public void faildLogin(String error) {
        mLoadingDialog.dismiss();
        // The presenter's error text is shown as it is, in a short toast.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
