/*
 * Static explanation screen whose toolbar navigation button closes it; it opens either through its
 * ARouter path or through startThisActivity.
 */
package com.callarix.keji.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.other.R;

/**
 * 描述: 影响力说明
 */
@Route(path = "/other/ForceExplainActivity")
public class ForceExplainActivity extends BaseActivity {

    Toolbar toolbar;


    /**
     * Opens the screen from the given context with an explicit intent that carries no extras.
     */
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, ForceExplainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_explain);
        toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar before its navigation listener is set.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "影响力说明";
    }

}
