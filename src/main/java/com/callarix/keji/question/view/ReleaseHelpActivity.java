/*
 * Shows a static help page for posting a question, with a toolbar used as the action bar whose
 * navigation button closes the screen.
 */
package com.callarix.keji.question.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.question.R;

@Route(path = "/question/ReleaseHelpActivity")
public class ReleaseHelpActivity extends BaseActivity {
    Toolbar toolbar;


    @Override
    public String getActivityTitle() {
        return "问题发布说明";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_help);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the support action bar before its navigation listener is set.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
