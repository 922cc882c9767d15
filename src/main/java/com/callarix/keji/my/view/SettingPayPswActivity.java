/*
 * Runs one of three six-digit payment-password flows chosen by the "type" extra: set (enter
 * twice), modify (check the old password, then enter the new one twice) or forgot (check an SMS
 * code, then enter the new one twice). Digits come only from the VirtualKeyboardView and fill six
 * boxes in order. When the sixth box fills, finishInputPaswCount is raised and nextAction decides
 * the step from (mPageType, count). Server checks and saves go through SettingPayPswPresenter,
 * which reports back through setPayPaswSuccess/setPayPaswError and
 * getVerifySuccess/getVerifyError. Those callbacks move the count forward or back.
 */
package com.callarix.keji.my.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.my.R;
import com.callarix.keji.my.presenter.SettingPayPswPresenter;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.KeyBoardAdapter;
import com.callarix.keji.widget.VirtualKeyboardView;
import com.callarix.keji.widget.dialog.LoadingDialog;

@Route(path = "/my/SettingPayPswActivity")
public class SettingPayPswActivity extends BaseActivity {

    VirtualKeyboardView virtualKeyboardView;
    TextView tvPass1;
    TextView tvPass2;
    TextView tvPass3;
    TextView tvPass4;
    TextView tvPass5;
    TextView tvPass6;
    ImageView ivPass1;
    ImageView ivPass2;
    ImageView ivPass3;
    ImageView ivPass4;
    ImageView ivPass5;
    ImageView ivPass6;
    Toolbar toolbar;
    Button btnVerify;
    TextView tvTitle;
    TextView tvMsg;
    TextView tvForgetPasw;
    //输入序号
    int currentIndex = -1;
    /**
     * Slot i pairs a digit TextView with a mask ImageView at the same index. Reading the TextViews
     * in array order gives the six-character entry.
     */
    TextView[] tvList;
    ImageView[] ivList;
    SettingPayPswPresenter mPresenter;
    private String mFristPasw;
    private String mSecondPasw;
    private String mOldPasw;
    private String mVerify;


    /**
     * 参数一
     * type 1 是逻辑和设置登录密码一样，为输入 两次密码
     * type 2 是逻辑和 修改登录密码一样，先输入旧密码，再输入新密码
     * type 3 是逻辑和 忘记登录密码 一样，先验证验证码，再输入新密码
     */
    public static final int setting_pasw = 1;
    public static final int modify_pasw = 2;
    public static final int forget_pasw = 3;

    int mPageType = setting_pasw;
    /**
     * Counts the six-digit entries completed in the current flow. It is set back to 0 or 1 to
     * repeat a step, so it is not a plain running total.
     */
    private int finishInputPaswCount = 0;
    private LoadingDialog mLoadingDialog;

    /**
     * Opens the set flow with request code 4097, so the caller receives RESULT_OK when
     * setPayPaswSuccess finishes the activity.
     */
    public static void startThisActivity(Activity context) {
        Intent intent = new Intent(context, SettingPayPswActivity.class);
        intent.putExtra("type", setting_pasw);
        context.startActivityForResult(intent, 4097);
    }



    /**
     * Uses startActivity, so no result reaches the caller. The type must be setting_pasw,
     * modify_pasw or forget_pasw.
     */
    public static void startThisActivity(Context context, int type) {
        Intent intent = new Intent(context, SettingPayPswActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_psw);
        findView();
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingDialog = new LoadingDialog(this);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("");
        mPresenter = new SettingPayPswPresenter(this);
        // If the extra is absent, the value falls back to 1, which is the set flow.
        mPageType = getIntent().getIntExtra("type", 1);
        initView();
    }

    private void findView() {
        virtualKeyboardView = findViewById(R.id.virtual_key_board);
        tvPass1 = findViewById(R.id.tv_pass1);
        tvPass2 = findViewById(R.id.tv_pass2);
        tvPass3 = findViewById(R.id.tv_pass3);
        tvPass4 = findViewById(R.id.tv_pass4);
        tvPass5 = findViewById(R.id.tv_pass5);
        tvPass6 = findViewById(R.id.tv_pass6);
        ivPass1 = findViewById(R.id.iv_pass1);
        ivPass2 = findViewById(R.id.iv_pass2);
        ivPass3 = findViewById(R.id.iv_pass3);
        ivPass4 = findViewById(R.id.iv_pass4);
        ivPass5 = findViewById(R.id.iv_pass5);
        ivPass6 = findViewById(R.id.iv_pass6);
        toolbar = findViewById(R.id.toolbar);
        btnVerify = findViewById(R.id.btn_verify);
        tvForgetPasw = findViewById(R.id.tv_forget_pasw);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickVerify(v);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from updating the button after the activity is gone.
        mVerifyCountDownTimer.cancel();
    }

    public void initView() {
        tvList = new TextView[]{tvPass1, tvPass2, tvPass3, tvPass4, tvPass5, tvPass6};
        ivList = new ImageView[]{ivPass1, ivPass2, ivPass3, ivPass4, ivPass5, ivPass6};
        virtualKeyboardView.setOnCliCkListener(new KeyBoardAdapter.OnClickView() {
            @Override
            public void onClickListener(int position) {
                //非数字键
                if (position >= 11 || position == 9) {
                    //删除键
                    if (position == 11) {
                        // This is the same as currentIndex >= 0, so delete on an empty row does
                        // nothing. Otherwise it blanks the last filled box, hides its mask and
                        // steps back one.
                        if (currentIndex - 1 >= -1) {
                            tvList[currentIndex].setText("");
                            ivList[currentIndex].setVisibility(View.INVISIBLE);
                            currentIndex--;
                        }
                    }
                } else if (currentIndex >= -1 && currentIndex < 5) {
                    //判断点击到第几个输入框，改变当前输入下标
                    currentIndex++;
                    //设置显示输入数字
                    tvList[currentIndex].setText(virtualKeyboardView.getValueList().get(position).get("name"));
                    //如果是忘记支付密码时，第一次输入的是验证码，要隐藏遮挡数字的图片
                    if (mPageType == forget_pasw && finishInputPaswCount == 0)
                        ivList[currentIndex].setVisibility(View.INVISIBLE);
                    else
                        ivList[currentIndex].setVisibility(View.VISIBLE);
                    //当输入数等于6的时候则本次密码输入完成 进行后面业务处理
                    if (currentIndex == 5) {
                        // Joins the boxes in order, so pressing 1,2,3,4,5,6 gives "123456". The
                        // count is raised before nextAction, so nextAction sees this entry
                        // included.
                        StringBuilder sb = new StringBuilder();
                        for (TextView tvItem : tvList) {
                            sb.append(tvItem.getText().toString());
                        }
                        finishInputPaswCount++;
                        SettingPayPswActivity.this.nextAction(sb.toString());
                    }
                }
            }
        });
        // The modify flow keeps the layout's default views and title.
        if (mPageType == setting_pasw) {
            settingPaswPagerView();
        } else if (mPageType == forget_pasw) {
            btnVerify.setVisibility(View.VISIBLE);
            forgetPaswPagerView();
            // The forgot flow starts with all boxes visible and all masks hidden, so the SMS code
            // is typed as plain digits.
            for (TextView tvItem : tvList) {
                tvItem.setText("");
                tvItem.setInputType(InputType.TYPE_NULL);
                tvItem.setVisibility(View.VISIBLE);
            }
            for (TextView tvItem : tvList) {
                tvItem.setVisibility(View.VISIBLE);
            }
            for (ImageView iv : ivList) {
                iv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Setting the count to 0 makes the next six digits count as the first password again.
     */
    private void settingPaswPagerView() {
        tvForgetPasw.setVisibility(View.GONE);
        setTitleMsg("设置新6位支付密码", "用于支付An币给商家时的支付密码");
        finishInputPaswCount = 0;
    }

    private void forgetPaswPagerView() {
        // Takes the user code and phone number from the logged-in profile and shows them in red
        // through Html.fromHtml.
        String code = Config.getLoginInfo().getUserVo().getCode();
        String telephone = Config.getLoginInfo().getUserVo().getTelephone();
        setTitleMsg("输入验证码", null);
        String msg = "请用问聊 <font color='#ff0000'>" + code + "</font> 的绑定号码 <font color='#ff0000'>" + telephone +
                " </font><br>接收验证码";
        tvMsg.setText(Html.fromHtml(msg));
        btnVerify.setVisibility(View.VISIBLE);
    }


    /**
     * Acts on the entry just completed, keyed by the count. Example for modify: count 1 sends the
     * old password for checking, count 2 stores the first new password, count 3 compares it and
     * saves. In the set flow, counts 1 and 2 play the roles of modify's 2 and 3.
     */
    private void nextAction(String finString) {
        //设置支付密码
        //第一次输入后要求再输入一次
        //第二次输入新密码后要判断两次是否相同，相同则提交数据到后台进行设置
        if (mPageType == setting_pasw && finishInputPaswCount == 1) {
            setTitleMsg("再输入一次", "用于支付An币给商家时的支付密码");
            mFristPasw = finString;
            clearInputView();
        } else if (mPageType == setting_pasw && finishInputPaswCount == 2) {
            //发起设定支付密码请求
            mSecondPasw = finString;
            // On a mismatch both stored entries are dropped, and settingPaswPagerView restarts the
            // flow at count 0.
            if (!TextUtils.equals(mFristPasw, mSecondPasw)) {
                mFristPasw = null;
                mSecondPasw = null;
                clearInputView();
                settingPaswPagerView();
                Toast.makeText(SettingPayPswActivity.this, "两次输入密码不同", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // The result arrives as setPayPaswSuccess, which finishes the activity, or as
                // setPayPaswError at count 2.
                mPresenter.setPasw(mFristPasw);
            }
        }


        //修改支付密码
        //发起校验旧密码请求  校验成功后才可以继续输入新密码
        //第三次输入新密码后开始判断是否与第二次相同
        //相同则提交数据到后台  不相同则提示 两次密码不一致
        if (mPageType == modify_pasw && finishInputPaswCount == 1) {
            //第一次输入旧密码，检查旧密码是否正确
            mLoadingDialog.show();
            // The boxes stay filled while the check runs. Either presenter callback dismisses the
            // loading dialog.
            mOldPasw = finString;
            mPresenter.checkOldPasw(mOldPasw);
        } else if (mPageType == modify_pasw && finishInputPaswCount == 2) {
            //第二次输入新密码，要求再输入一次
            setTitleMsg("再输入一次", "用于支付An币给商家时的支付密码");
            mFristPasw = finString;
            clearInputView();
        } else if (mPageType == modify_pasw && finishInputPaswCount == 3) {
            //发起设定支付密码请求
            mSecondPasw = finString;
            // Also rejects the entry when no old password is stored.
            if (!TextUtils.equals(mFristPasw, mSecondPasw) || TextUtils.isEmpty(mOldPasw)) {
                mFristPasw = null;
                mSecondPasw = null;
                //输入两次密码不一样，弹出提示，退回设置新密码页面
                new MaterialDialog.Builder(this).content("两次输入密码不同")
                        .negativeText("确定")
                        .cancelable(false)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                clearInputView();
                                setTitleMsg("设置新6位支付密码", "用于支付An币给商家时的支付密码");
                                // Count 1 makes the next entry count 2, the first new password, so
                                // the old password is not checked again.
                                finishInputPaswCount = 1;
                            }
                        }).show();
                return;
            } else {
                // Sends the checked old password together with the new one.
                mPresenter.forget(mOldPasw, mFristPasw);
            }
        }


        //忘记支付密码
        //第一次输入验证码后发送到后台进行检验
        //第三次输入密码后开始判断是否与第二次相同
        //相同则提交数据到后台  不相同则提示 两次密码不一致
        if (mPageType == forget_pasw && finishInputPaswCount == 1) {
            //第一次输入验证码，检查验证码是否正确
            mLoadingDialog.show();
            mVerify = finString;
            // A correct code leads setPayPaswSuccess to mask the boxes for the new password. A
            // wrong code sets the count back to 0.
            mPresenter.checkVerifyCode(mVerify);
        } else if (mPageType == forget_pasw && finishInputPaswCount == 2) {
            //第二次输入新密码，要求再输入一次
            setTitleMsg("再输入一次", "用于支付An币给商家时的支付密码");
            mFristPasw = finString;
            clearInputView();
        } else if (mPageType == forget_pasw && finishInputPaswCount == 3) {
            //发起设定支付密码请求
            mSecondPasw = finString;
            // Also rejects the entry when no verification code is stored.
            if (!TextUtils.equals(mFristPasw, mSecondPasw) || TextUtils.isEmpty(mVerify)) {
                mFristPasw = null;
                mSecondPasw = null;
                //输入两次密码不一样，弹出提示，退回设置新密码页面
                new MaterialDialog.Builder(this).content("两次输入密码不同")
                        .negativeText("确定")
                        .cancelable(false)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                clearInputView();
                                setTitleMsg("设置新6位支付密码", "用于支付An币给商家时的支付密码");
                                finishInputPaswCount = 1;
                            }
                        }).show();
                return;
            } else {
                // Sends the checked SMS code together with the new password.
                mPresenter.forgetFromSms(mVerify, mFristPasw);
            }
        }
    }

    /**
     * A null or empty argument leaves that view's current text unchanged.
     */
    public void setTitleMsg(String title, String msg) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
    }

    /**
     * Greys and disables the button before the request so it cannot be pressed twice.
     * getVerifyError or the end of the countdown enables it again.
     */
    public void onClickVerify(final View view) {
        btnVerify.setBackground(getResources().getDrawable(R.drawable.btn_solid_x3_color_gray));
        view.setEnabled(false);
        mPresenter.getVerify();
    }

    private void clearInputView() {
        // -1 means no box is filled, so the next digit goes to index 0.
        currentIndex = -1;
        for (TextView tvItem : tvList) {
            tvItem.setText("");
        }
        for (ImageView iv : ivList) {
            iv.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * A 60-second countdown ticking once a second. The label shows whole seconds left, cut off by
     * integer division, for example 42500 ms gives "42s 后重试".
     */
    private CountDownTimer mVerifyCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnVerify.setText(millisUntilFinished / 1000 + "s 后重试");
        }

        @Override
        public void onFinish() {
            btnVerify.setText("发送验证码");
            btnVerify.setEnabled(true);
            btnVerify.setBackground(getResources().getDrawable(R.drawable.btn_solid_x3_color_red));

        }
    };


    /**
     * Has three outcomes. An accepted forgot code and an accepted old password both lead to
     * entering the new password. Any other success is the final save and closes the activity.
     */
    public void setPayPaswSuccess() {
        mLoadingDialog.dismiss();
        if (mPageType == forget_pasw && finishInputPaswCount == 1) {
            //忘记密码时，第一次验证验证码成功后要显示输入界面
            setTitleMsg("设置新6位支付密码", "用于支付An币给商家时的支付密码");
            //清空输入框
            clearInputView();
            // After the code is accepted, the digit TextViews are hidden, so only the mask images
            // mark how many digits are typed.
            for (TextView tv : tvList) {
                tv.setVisibility(View.INVISIBLE);
            }
            for (ImageView iv : ivList) {
                iv.setVisibility(View.INVISIBLE);
            }
            btnVerify.setVisibility(View.GONE);

        } else if (mPageType == modify_pasw && finishInputPaswCount == 1) {
            //输入旧密码成功，显示输入密码新密码的界面
            setTitleMsg("设置新6位支付密码", "用于支付An币给商家时的支付密码");
            //清空输入框
            clearInputView();

        } else {
            // RESULT_OK reaches only callers that used the request-code launcher.
            Toast.makeText(SettingPayPswActivity.this, "设置密码成功", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }

    }

    public void setPayPaswError(String errorMsg) {
        // A failed code or old-password check goes back to 0, so the next six digits are checked
        // again. For forgot, 0 also shows the digits unmasked again. A failed save clears the
        // boxes and asks for the new password again.
        if (mPageType == forget_pasw && finishInputPaswCount == 1) {
            finishInputPaswCount = 0;
        }
        if (mPageType == modify_pasw && finishInputPaswCount == 1) {
            finishInputPaswCount = 0;
        }
        if (mPageType == setting_pasw && finishInputPaswCount == 2) {
            clearInputView();
            settingPaswPagerView();
        }
        if ((mPageType == modify_pasw || mPageType == forget_pasw) && finishInputPaswCount == 3) {
            clearInputView();
            setTitleMsg("设置新6位支付密码", "用于支付An币给商家时的支付密码");
            finishInputPaswCount = 1;
        }

        // Each state rollback above happens before the message is shown. The loading dialog is
        // dismissed in every case.
        Toast.makeText(SettingPayPswActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        mLoadingDialog.dismiss();
    }

    /**
     * The countdown starts only after the code request succeeds, so a failed request leaves the
     * button usable at once.
     */
    public void getVerifySuccess() {
        mVerifyCountDownTimer.start();
    }

    public void getVerifyError(String errorMsg) {
        //验证码获取失败
        btnVerify.setEnabled(true);
        // Restores the red background that onClickVerify replaced with grey.
        btnVerify.setBackground(getResources().getDrawable(R.drawable.btn_solid_x3_color_red));
        Toast.makeText(SettingPayPswActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getActivityTitle() {
        return "设置支付密码";
    }
}
