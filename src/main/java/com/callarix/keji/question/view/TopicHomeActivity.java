/*
 * A routed screen that shows the activity_seach_topic layout without binding any of its views. It
 * supplies its title to the base activity through getActivityTitle.
 */
package com.callarix.keji.question.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.question.R;

/**
 * 话题首页
 */
@Route(path = "/question/TopicHomeActivity")
public class TopicHomeActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout id is used by TopicSearchActivity, but no views are looked up or wired
        // here.
        setContentView(R.layout.activity_seach_topic);
    }

    @Override
    public String getActivityTitle() {
        return "话题首页";
    }
}
