/*
 * Payment-management screen whose toolbar navigation button closes it and whose two links both
 * open SettingPayPswActivity. The links differ only in the mode number they pass, 2 or 3. Fields
 * and click handlers are wired by PayManagerActivity_ViewBinding.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;

public class PayManagerActivity  extends BaseActivity{

    /**
     * Starts the screen with no extras, since it needs no input.
     */
    public static void startThisActivity(Context context){
        context.startActivity(new Intent(context, PayManagerActivity.class));
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_manager);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_forget_pasw)
    public void onForgetPasw(View view){
        // Mode 2 for this link and mode 3 for the next; SettingPayPswActivity interprets the
        // number.
        SettingPayPswActivity.startThisActivity(this, 2);
    }
    @OnClick(R.id.tv_forget_pasw_msn)
    public void onForgetPaswMsn(View view){
        SettingPayPswActivity.startThisActivity(this, 3);
    }

}
