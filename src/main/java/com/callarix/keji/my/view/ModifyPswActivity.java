/*
 * Menu screen for changing the password. The toolbar becomes the action bar, and its navigation
 * button closes the screen. Two rows lead on: one opens the SMS-code flow and the other the
 * old-password flow, each through that activity's startThisActivity helper.
 */
package com.callarix.keji.my.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.my.R;

@Route(path = "/my/ModifyPswActivity")
public class ModifyPswActivity extends BaseActivity {


    Toolbar toolbar;


    @Override
    public String getActivityTitle() {
        return "修改密码";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psw);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // finish() returns to whichever screen opened this one; nothing is saved or sent here.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row passes this activity as the Context for starting the next screen.
        findViewById(R.id.view_use_sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UseSmsModifyPswActivity.startThisActivity(ModifyPswActivity.this);
            }
        });
        findViewById(R.id.view_use_old_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UseOldPswModifyPswActivity.startThisActivity(ModifyPswActivity.this);
            }
        });
    }
}
