/*
 * Privacy screen with a top bar whose back button closes it and a single button that opens the
 * shield list by ARouter path.
 */
package com.callarix.keji.my.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.my.R;
import com.callarix.keji.widget.Topbar;

@Route(path = "/my/PrivacyActivity")
public class PrivacyActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Topbar topbar= findViewById(R.id.topbar);
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title is set directly here, with the same text that getActivityTitle returns.
        topbar.setTitle("隐私");

        findViewById(R.id.btn_shield_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/ShieldActivity").navigation();
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "隐私";
    }
}
