/*
 * Payment settings screen with two entries, each opening SettingPayPswActivity in a different
 * mode. The toolbar's navigation button closes the screen.
 */
package com.callarix.keji.my.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.my.R;

@Route(path = "/my/PayManagerActivity")
public class PayManagerActivity extends BaseActivity{

    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_manager);
        findView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * findView must run before the toolbar listener is set in onCreate, because it fills the
     * toolbar field.
     */
    private void findView(){
        toolbar = findViewById(R.id.toolbar);
        findViewById(R.id.tv_forget_pasw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onForgetPasw(view);
            }
        });
        findViewById(R.id.tv_forget_pasw_msn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onForgetPaswMsn(view);
            }
        });
    }

    /**
     * Opens SettingPayPswActivity with modify_pasw. onForgetPaswMsn below uses forget_pasw.
     */
    public void onForgetPasw(View v){
        SettingPayPswActivity.startThisActivity(this,SettingPayPswActivity.modify_pasw);
    }

    /**
     * Public with a View parameter so it can also be bound as a click handler; the parameter is
     * not used.
     */
    public void onForgetPaswMsn(View v){
        SettingPayPswActivity.startThisActivity(this,SettingPayPswActivity.forget_pasw);
    }

    @Override
    public String getActivityTitle() {
        return "支付管理";
    }
}
