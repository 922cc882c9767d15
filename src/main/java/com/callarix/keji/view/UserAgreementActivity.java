/*
 * Displays one of three rule texts from string resources, with a matching toolbar title, chosen by
 * an integer type extra. startThisActivity puts the type into the intent, and onCreate reads it
 * back. When the extra is absent, onCreate falls back to the sign-in rules. A type that matches
 * none of the constants leaves the title and content unset.
 */
package com.callarix.keji.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.wllibrary.R;

@Route(path = "/wllibrary/UserAgreementActivity")
public class UserAgreementActivity extends BaseActivity {
    /**
     * Type for the daily sign-in rules, and the default when no type extra is given.
     */
    public static int about_sign_in = 0x4;
    /** The rules of releasing a question (opened from the older release screen). */
    public static int release_question = 0x2;
    /** The rules of a user's force (level, popularity and occupied places), opened from the older profile. */
    public static int force = 0x1;

    Toolbar toolbar;
    TextView tvContent;

    /**
     * Pass one of the three type constants; any other value opens the screen with no rule text.
     */
    public static void startThisActivity(Context context, int type) {
        Intent intent = new Intent(context, UserAgreementActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        toolbar = findViewById(R.id.toolbar);
        tvContent = findViewById(R.id.tv_content);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvContent = findViewById(R.id.tv_content);
        // Each branch reads the extra again with the same default, so a missing extra always lands
        // in this first branch.
        if (getIntent().getIntExtra("type", about_sign_in) == about_sign_in) {
            //关于签到
            toolbar.setTitle("每日签到规则说明");
            tvContent.setText(getResources().getString(R.string.about_sign_in));
        } else if (getIntent().getIntExtra("type", about_sign_in) == release_question) {
            toolbar.setTitle("提问规则说明");
            tvContent.setText(getResources().getString(R.string.about_release_question));
        } else if (getIntent().getIntExtra("type", about_sign_in) == force) {
            toolbar.setTitle("势力说明");
            tvContent.setText(getResources().getString(R.string.about_force));
        }
    }

    @Override
    public String getActivityTitle() {
        // Returns the sign-in title whichever type was opened.
        return "每日签到规则说明";
    }
}
