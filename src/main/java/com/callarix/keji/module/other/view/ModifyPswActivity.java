/*
 * Offers two ways to change the password. Tapping the SMS option opens UseSmsModifyPswActivity,
 * and tapping the old-password option opens UseOldPswModifyPswActivity. The toolbar field and both
 * click handlers are wired by ModifyPswActivity_ViewBinding, and the toolbar's navigation button
 * closes this screen. The activity does not finish when it opens the next screen, so Back returns
 * here.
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

public class ModifyPswActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, ModifyPswActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psw);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bound by the binding class through a debouncing listener on R.id.view_use_sms; the same
     * holds for the old-password option below.
     */
    @OnClick(R.id.view_use_sms)
    public void onClickUseSms(View view) {
        UseSmsModifyPswActivity.startThisActivity(this);
    }

    @OnClick(R.id.view_use_old_psw)
    public void onClickUseOldPsw(View view) {
        UseOldPswModifyPswActivity.startThisActivity(this);
    }
}
