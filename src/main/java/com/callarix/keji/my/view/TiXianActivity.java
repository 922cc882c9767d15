/*
 * Runs a cash-withdrawal screen that checks a typed amount against the balance passed in as
 * "user_money" and a 10 to 1000 yuan range, then updates a message line, the withdraw-all button
 * and the submit button's enabled state and color. onCreate must inject the route extra before
 * initView, because initView ends by calling initMsg, which reads the balance. Each keystroke
 * passes an input filter and then the text watcher, which calls modifyMsg. The withdraw-all button
 * fills the field and runs the same check.
 */
package com.callarix.keji.my.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.my.R;
import com.callarix.keji.widget.button.BottomDialog;
import com.callarix.keji.widget.button.WLButton;

/**
 * 现金提现
 */
@Route(path = "/my/TiXianActivity")
public class TiXianActivity extends BaseActivity {

    /**
     * Balance in yuan, filled by ARouter from the "user_money" extra. If the extra is missing it
     * stays 0.0, which initMsg treats as below the 10 minimum.
     */
    @Autowired(name = "user_money")
    double mUserMoney;

    WLButton tvSubmit;
    TextView tvMsg;
    TextView tvAllMoney;
    EditText etMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        setStatusBarPlaceColor(getResources().getColor(R.color.allf5));
        // Must run before initView, because initMsg reads mUserMoney to choose the message and
        // whether the withdraw-all button shows.
        ARouter.getInstance().inject(this);
        initView();
    }

    private void initView() {
        tvSubmit = findViewById(R.id.tv_submit);
        tvMsg = findViewById(R.id.tv_msg);
        tvAllMoney = findViewById(R.id.tv_all_money);
        etMoney = findViewById(R.id.et_money);

        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/my/ChongZhiAgreementActivity")
                        .navigation();
            }
        });

        // The filter drops a "0" typed into an empty field and rejects further input once the
        // field already holds more than 8 characters.
        etMoney.setFilters(new InputFilter[]{getFilter()});
        // Long press, text selection and the selection action mode are all disabled. Returning
        // false from onCreateActionMode stops the cut/copy/paste bar from appearing.
        etMoney.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        etMoney.setLongClickable(false);
        etMoney.setTextIsSelectable(false);
        etMoney.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // Every text change re-runs modifyMsg. The same watcher instance is removed in onDestroy.
        etMoney.addTextChangedListener(tw);

        findViewById(R.id.view_select_pay_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomDialog dialog = new BottomDialog(TiXianActivity.this);
                dialog.addItem(LayoutInflater.from(TiXianActivity.this).inflate(R.layout.dialog_select_pay_type, null));
                dialog.show();
            }
        });

        tvAllMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills the field with the balance, capped at 1000 and truncated to whole yuan.
                // For example, a balance of 356.8 gives "356" and a balance of 2500 gives "1000".
                if (mUserMoney > 1000) {
                    etMoney.setText("1000");
                } else {
                    etMoney.setText((int) mUserMoney + "");
                }
                // setText has already fired the text watcher, which ran modifyMsg once; this call
                // runs the same check again.
                modifyMsg();
            }
        });


        initMsg();
    }

    /**
     * Resets the message to the no-amount state. Below 10 it shows red with the withdraw-all
     * button hidden, from 10 to 1000 it shows grey, and above 1000 it shows grey with the 1000 cap
     * noted. Every branch disables and greys submit, because no valid amount has been entered yet.
     */
    private void initMsg() {
        if (mUserMoney < 10) {
            //钱小于10元 无法提现
            tvMsg.setText("当前余额¥" + mUserMoney + "，少于10元无法提现");
            tvMsg.setTextColor(getResources().getColor(R.color.base_red));
            tvAllMoney.setVisibility(View.GONE);
        } else if (mUserMoney >= 10 && mUserMoney <= 1000) {
            tvMsg.setText("当前余额¥" + mUserMoney + "，");
            tvMsg.setTextColor(Color.parseColor("#8A8A8F"));
            tvAllMoney.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setText("当前余额¥" + mUserMoney + "，平台最多提现¥1000，");
            tvMsg.setTextColor(Color.parseColor("#8A8A8F"));
            tvAllMoney.setVisibility(View.VISIBLE);
        }
        tvSubmit.setEnabled(false);
        tvSubmit.setUnPressedColor(Color.parseColor("#C8C9CC"));
    }

    /**
     * Checks in order: the balance, then the amount against the balance, then the 10 to 1000
     * range. Only an amount from 10 to 1000 that does not exceed the balance enables submit. With
     * a balance of 500, typing 600 shows the over-balance error, 5 shows the minimum error and 200
     * enables submit. With a balance under 10 it returns early and leaves initMsg's red message in
     * place.
     */
    private void modifyMsg() {
        if (mUserMoney < 10) {
            return;
        }
        String text = etMoney.getText().toString();
        // Clearing the field falls back to the balance message and disables submit again.
        if (TextUtils.isEmpty(text)) {
            initMsg();
        } else {
            // The amount is compared as a double, so a decimal such as 10.5 passes the 10 minimum.
            double money = Double.parseDouble(text);
            if (money > mUserMoney) {
                tvMsg.setText("输入金额超过当前帐户余额");
                tvMsg.setTextColor(getResources().getColor(R.color.base_red));
                tvAllMoney.setVisibility(View.GONE);
                tvSubmit.setEnabled(false);
                tvSubmit.setUnPressedColor(Color.parseColor("#C8C9CC"));
            } else {
                // The balance check comes first. So with a balance of 1500, typing 1200 passes it
                // and reaches the final over-1000 branch here.
                if (money >= 10 && money <= 1000) {
                    tvMsg.setText("额外扣除¥XXX第三方服务费（费率1%）");
                    tvMsg.setTextColor(Color.parseColor("#8A8A8F"));
                    tvAllMoney.setVisibility(View.GONE);
                    tvSubmit.setEnabled(true);
                    tvSubmit.setUnPressedColor(getResources().getColor(R.color.base_red));
                } else if (money < 10) {
                    tvMsg.setText("平台提现最小金额不少于10元");
                    tvMsg.setTextColor(getResources().getColor(R.color.base_red));
                    tvAllMoney.setVisibility(View.GONE);
                    tvSubmit.setEnabled(false);
                    tvSubmit.setUnPressedColor(Color.parseColor("#C8C9CC"));
                } else {
                    tvMsg.setText("平台提现最大金额不超过1000元");
                    tvMsg.setTextColor(getResources().getColor(R.color.base_red));
                    tvAllMoney.setVisibility(View.GONE);
                    tvSubmit.setEnabled(false);
                    tvSubmit.setUnPressedColor(Color.parseColor("#C8C9CC"));
                }
            }
        }
    }

    /**
     * Kept in a field so onDestroy removes the same instance that initView registered. Only
     * onTextChanged does any work.
     */
    private TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            modifyMsg();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        etMoney.removeTextChangedListener(tw);
    }

    /**
     * Returning "" discards the inserted text, and returning source keeps it. A deletion arrives
     * with an empty source, so neither check changes it. The length check looks at the existing
     * text, so typing one key at a time stops at 9 characters.
     */
    public InputFilter getFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (dest.toString().length() == 0 && source.equals("0")) {
                    return "";
                }
                if (dest.length() > 8) {
                    return "";
                }

                return source;
            }

        };
    }

    @Override
    public String getActivityTitle() {
        return "现金提现";
    }


}
