/*
 * Shows an about screen whose toolbar back arrow closes the activity and whose text view shows the
 * installed app's version name, read from the package manager when the screen is created.
 */
package com.callarix.keji.my.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.my.R;

@Route(path = "/me/AboutWLActivity")
public class AboutWLActivity extends BaseActivity {
    Toolbar toolbar;
    TextView tvVersionName;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_about);
        toolbar = findViewById(R.id.toolbar);
        tvVersionName = findViewById(R.id.tv_verison_name);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Any failure while reading the package info is swallowed, so the version text keeps
        // whatever the layout gave it and the screen still opens.
        try {
           String mVersionName= getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersionName.setText(mVersionName);
        } catch (Exception e) {

        }
    }

    /**
     * Returns a fixed Chinese title string for this screen.
     */
    @Override
    public String getActivityTitle() {
        return "关于问聊";
    }
}
