/*
 * Displays the daily report screen by inflating its layout, with no further logic.
 */
package com.callarix.keji.module.user.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;

public class DailyReportActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);
    }
}
