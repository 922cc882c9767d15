/*
 * Runs three pay-password flows chosen by the intent extra "type": set (1), modify (2), or forget
 * with SMS code (3). A virtual keyboard fills six boxes. When the sixth box is filled,
 * finishInputPaswCount is incremented and nextAction acts on the pair of page type and count.
 * nextAction either asks for another entry or calls SettingPayPswPresenter. The presenter replies
 * through setPayPaswSuccess or setPayPaswError, and through getVerifySuccess or getVerifyError for
 * SMS codes. These callbacks move the count forward or back, so the count is the state shared by
 * the keyboard, nextAction, the callbacks and the mismatch dialogs.
 */
package com.callarix.keji.module.other.view;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.module.other.presenter.SettingPayPswPresenter;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.KeyBoardAdapter;
import com.callarix.keji.widget.VirtualKeyboardView;
import com.callarix.keji.widget.dialog.LoadingDialog;

import java.util.Map;

public class SettingPayPswActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_forget_pasw)
    TextView tvForgetPasw;
    @BindView(R.id.virtual_key_board)
    VirtualKeyboardView virtualKeyboardView;
    @BindView(R.id.btn_verify)
    Button btnVerify;


    @BindView(R.id.tv_pass1)
    TextView tvPass1;
    @BindView(R.id.tv_pass2)
    TextView tvPass2;
    @BindView(R.id.tv_pass3)
    TextView tvPass3;
    @BindView(R.id.tv_pass4)
    TextView tvPass4;
    @BindView(R.id.tv_pass5)
    TextView tvPass5;
    @BindView(R.id.tv_pass6)
    TextView tvPass6;


    @BindView(R.id.iv_pass1)
    ImageView ivPass1;
    @BindView(R.id.iv_pass2)
    ImageView ivPass2;
    @BindView(R.id.iv_pass3)
    ImageView ivPass3;
    @BindView(R.id.iv_pass4)
    ImageView ivPass4;
    @BindView(R.id.iv_pass5)
    ImageView ivPass5;
    @BindView(R.id.iv_pass6)
    ImageView ivPass6;
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    /**
     * Index i in both arrays is the same box, so currentIndex addresses a matching text and image
     * pair.
     */
    TextView[] tvList;     //用数组保存6个TextView变量，用于设置每个密码框对应的值
    ImageView[] ivList;     //用数组保存6个ImageView变量，用于设置每个密码框的背景资源

    /**
     * Runs from -1 (no digits) to 5 (all six boxes filled).
     */
    int currentIndex = -1;         //用于记录当前输入密码格位置
    int mPageType = 1;      //页面类型  1  设置支付密码。2 修改 3忘记密码
    public static final int setting_pasw = 1;      //设置支付密码
    public static final int modify_pasw = 2;       //修改支付密码
    public static final int forget_pasw = 3;       //忘记支付密码
    private LoadingDialog mLoadingDialog;

    SettingPayPswPresenter mPresenter;
    private String mFristPasw;
    private String mSecondPasw;
    /**
     * Number of completed six-digit entries in the current flow. nextAction branches on it, and
     * the error callbacks and dialogs reset it to move the flow back.
     */
    private int finishInputPaswCount = 0;
    private String mOldPasw;
    private String mVerify;

    public static void startThisActivity(Context context, int type) {
        Intent intent = new Intent(context, SettingPayPswActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Sixty-second countdown that ticks every second. The label uses whole seconds left, so 45300
     * ms shows "45s 后重试". onFinish restores the label, enables the button and sets the red
     * background.
     */
    private CountDownTimer mVerifyCountDownTimer = new CountDownTimer(60000, 1000) {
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_psw);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingDialog = new LoadingDialog(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        mPresenter = new SettingPayPswPresenter(this);
        // Defaults to 1 (set) when the extra is absent. A value outside 1 to 3 matches no branch
        // in nextAction, so entries there do nothing.
        mPageType = getIntent().getIntExtra("type", 1);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        // Cancelling the timer stops onTick and onFinish from updating the button after the screen
        // is gone.
        mVerifyCountDownTimer.cancel();
    }

    public void initView() {
        tvList = new TextView[]{tvPass1, tvPass2, tvPass3, tvPass4, tvPass5, tvPass6};
        ivList = new ImageView[]{ivPass1, ivPass2, ivPass3, ivPass4, ivPass5, ivPass6};


        virtualKeyboardView.setOnCliCkListener(new KeyBoardAdapter.OnClickView() {

            @Override
            public void onClickListener(int position) {

                // Keyboard positions 0 to 8 and 10 are digits, and their text comes from the
                // adapter entry's "name" key. Position 9 and any position above 11 do nothing.
                // Position 11 is backspace.
                if (position < 11 && position != 9) {      //设置0~9点击事件
                    // Keeps currentIndex+1 at 5 or below. Once six digits are in, further digits
                    // are ignored until the boxes are cleared or backspaced.
                    if (currentIndex >= -1 && currentIndex < 5) {      //判断输入位置————要小心数组越界
                        Map<String, String> map = (Map<String, String>) virtualKeyboardView.getValueList().get(position);
                        currentIndex++;
                        tvList[currentIndex].setText(map.get("name"));
                        // On the forget page, before any entry is complete, the box image stays
                        // hidden.
                        if (mPageType == forget_pasw && finishInputPaswCount == 0) {  //忘记密码
                            ivList[currentIndex].setVisibility(View.INVISIBLE);
                        } else {
                            ivList[currentIndex].setVisibility(View.VISIBLE);
                        }

                        // When the sixth box fills, the six texts are joined, for example
                        // 1,2,3,4,5,6 gives "123456". The count is raised before nextAction reads
                        // it. The boxes are not cleared here; nextAction or a presenter callback
                        // clears them.
                        if (currentIndex == 5) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (TextView textView : tvList) {
                                stringBuilder.append(textView.getText().toString());
                            }
                            finishInputPaswCount++;
                            nextAction(stringBuilder.toString());
                        }
                    }
                } else {
                    if (position == 11) {      //点击退格键
                        // Same as currentIndex >= 0. At -1 there is nothing to delete.
                        if (currentIndex - 1 >= -1) {      //设置清除单个TextView的条件
                            tvList[currentIndex].setText("");
                            ivList[currentIndex].setVisibility(View.INVISIBLE);
                            currentIndex--;
                        }
                    }

                }
            }
        });

        // Modify mode has no branch here, so its boxes and button keep their layout defaults.
        if (mPageType == setting_pasw) {
            settingPaswPagerView();
        } else if (mPageType == forget_pasw) {
            btnVerify.setVisibility(View.VISIBLE);
            forgetPaswPagerView();

            for (TextView textView : tvList) {
                textView.setText("");
                // TYPE_NULL sets no text input type on these boxes, so their content only comes
                // from the virtual keyboard.
                textView.setInputType(InputType.TYPE_NULL);
                textView.setVisibility(View.VISIBLE);
            }
            for (TextView textView : tvList) {
                textView.setVisibility(View.VISIBLE);
            }
            for (ImageView imageView : ivList) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }

    }

    private void settingPaswPagerView() {
        tvForgetPasw.setVisibility(View.GONE);
        setTitleMsg("设置新6位支付密码", "用于支付An币给商家时的支付密码");
        finishInputPaswCount = 0;
    }

    private void forgetPaswPagerView() {
        // Both values come from the stored login info and are shown in red through Html.fromHtml.
        // setTitleMsg is given a null message, so tvMsg is set only by the next lines.
        String code = Config.getLoginInfo().getData().getLoginUserView().getCode();
        String telephone = Config.getLoginInfo().getData().getLoginUserView().getTelephone();
        setTitleMsg("输入验证码", null);

        String msg = "请用问聊 <font color='#ff0000'>" + code + "</font> 的绑定号码 <font color='#ff0000'>" + telephone + " </font><br>接收验证码";
        tvMsg.setText(Html.fromHtml(msg));
        btnVerify.setVisibility(View.VISIBLE);
    }

    private void nextAction(String input) {
        // Set flow: the first entry is kept and the user is asked again. The second entry must
        // match. A mismatch returns to the start, because settingPaswPagerView sets the count back
        // to 0. A match goes to the presenter, and the boxes stay filled until its callback.
        if (mPageType == setting_pasw && finishInputPaswCount == 1) {  // 设置密码第一次
            setTitleMsg("再输入一次", "用于支付An币给商家时的支付密码");
            mFristPasw = input;
            clearInputView();
        } else if (mPageType == setting_pasw && finishInputPaswCount == 2) {  //设置密码第二次
            mSecondPasw = input;
            if (!TextUtils.equals(mFristPasw, mSecondPasw)) {
                mFristPasw = null;
                mSecondPasw = null;
                clearInputView();
                settingPaswPagerView();
                Toast.makeText(this, "两次输入密码不同", Toast.LENGTH_SHORT).show();
                return;
            }
            mPresenter.setPasw(mFristPasw);
        }

        // Modify flow: entry 1 is the old password, checked by the presenter behind the loading
        // dialog. Entry 2 is the new password. Entry 3 confirms it and also needs a non-empty old
        // password before presenter.forget is called.
        if (mPageType == modify_pasw && finishInputPaswCount == 1) {  //修改密码第一次
            mLoadingDialog.show();
            mOldPasw = input;
            mPresenter.checkOldPasw(mOldPasw);
        } else if (mPageType == modify_pasw && finishInputPaswCount == 2) {  //修改密码第二次
            setTitleMsg("再输入一次", "用于支付An币给商家时的支付密码");
            mFristPasw = input;
            clearInputView();
        } else if (mPageType == modify_pasw && finishInputPaswCount == 3) {  //修改密码第三次
            mSecondPasw = input;
            if (!TextUtils.equals(mFristPasw, mSecondPasw) || TextUtils.isEmpty(mOldPasw)) {
                mFristPasw = null;
                mSecondPasw = null;
                new MaterialDialog.Builder(this)
                        .content("两次输入密码不同")
                        .negativeText("确定")
                        .cancelable(false)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                clearInputView();
                                setTitleMsg("设置新6位支付密码", "用于支付An币给商家时的支付密码");
                                // Setting the count back to 1 makes the next six digits count as
                                // entry 2, the first new password. The dialog cannot be cancelled,
                                // so this reset happens only through its button.
                                finishInputPaswCount = 1;
                            }
                        })
                        .show();

                return;
            }
            mPresenter.forget(mOldPasw, mFristPasw);

        }


        // Forget flow: entry 1 is the SMS code, checked by the presenter. Entry 2 is the new
        // password. Entry 3 confirms it, and forgetFromSms is called with the code.
        if (mPageType == forget_pasw && finishInputPaswCount == 1) {  //忘记密码第一次
            mLoadingDialog.show();
            mVerify = input;

            mPresenter.checkVerifyCode(mVerify);
        } else if (mPageType == forget_pasw && finishInputPaswCount == 2) {  //忘记密码第二次
            setTitleMsg("再输入一次", "用于支付An币给商家时的支付密码");
            mFristPasw = input;
            clearInputView();
        } else if (mPageType == forget_pasw && finishInputPaswCount == 3) {  //忘记密码第三次
            mSecondPasw = input;
            if (!TextUtils.equals(mFristPasw, mSecondPasw) || TextUtils.isEmpty(mVerify)) {
                mFristPasw = null;
                mSecondPasw = null;
                new MaterialDialog.Builder(this)
                        .content("两次输入密码不同")
                        .negativeText("确定")
                        .cancelable(false)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                clearInputView();
                                setTitleMsg("设置新6位支付密码", "用于支付An币给商家时的支付密码");
                                finishInputPaswCount = 1;
                            }
                        })
                        .show();
                return;
            }
            mPresenter.forgetFromSms(mVerify, mFristPasw);

        }
    }

    /**
     * 设置标题和提示信息
     */
    public void setTitleMsg(String title, String msg) {
        // An empty or null argument leaves that view's current text unchanged.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
    }

    @OnClick(R.id.btn_verify)
    public void onClickVerify(View view) {
        // The button is greyed and disabled until the presenter replies. On success the countdown
        // enables it again when it ends; on error getVerifyError enables it at once.
        btnVerify.setBackground(getResources().getDrawable(R.drawable.btn_solid_x3_color_gray));
        view.setEnabled(false);
        mPresenter.getVerify();
    }

    private void clearInputView() {
        // Resets only the input boxes. finishInputPaswCount and the text boxes' visibility are
        // left to the caller.
        currentIndex = -1;
        for (TextView textView : tvList) {
            textView.setText("");
        }
        for (ImageView imageView : ivList) {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    public void setPayPaswSuccess() {
        // After the code is accepted in the forget flow, new-password entry begins. The text boxes
        // are hidden, and since the count is no longer 0 each box's image is shown as it is typed.
        if (mPageType == forget_pasw && finishInputPaswCount == 1) {  //忘记密码第一次成功
            setTitleMsg("设置新6位支付密码", "用于支付An币给商家时的支付密码");
            clearInputView();
            for (TextView textView : tvList) {
                textView.setVisibility(View.INVISIBLE);
            }
            for (ImageView imageView : ivList) {
                imageView.setVisibility(View.INVISIBLE);
            }
            btnVerify.setVisibility(View.GONE);
        } else if (mPageType == modify_pasw && finishInputPaswCount == 1) {  //修改密码第一次成功
            setTitleMsg("设置新6位支付密码", "用于支付An币给商家时的支付密码");
            clearInputView();
        } else {
            Toast.makeText(this, "设置密码成功", Toast.LENGTH_SHORT).show();
            finish();
        }
        mLoadingDialog.dismiss();
    }

    /**
     * A failed first check sets the count back to 0, so the next six digits are treated as the
     * first entry again. A failed final save in the set flow restarts it. A failed final save in
     * the modify or forget flow returns to new-password entry at count 1.
     */
    public void setPayPaswError(String msg) {
        if (mPageType == forget_pasw && finishInputPaswCount == 1) {  //忘记密码第一次失败
            finishInputPaswCount = 0;
        }
        if (mPageType == modify_pasw && finishInputPaswCount == 1) {  //修改密码第一次失败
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
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        mLoadingDialog.dismiss();
    }


    /**
     * The button stays disabled while the countdown runs; onFinish enables it.
     */
    public void getVerifySuccess() {
        mVerifyCountDownTimer.start();
    }

    public void getVerifyError(String msg) {
        btnVerify.setEnabled(true);
        btnVerify.setBackground(getResources().getDrawable(R.drawable.btn_solid_x3_color_red));
        Toast.makeText(this, "获取验证码失败", Toast.LENGTH_SHORT).show();
    }
}
