/*
 * Sets up a follow screen: onCreate inflates its layout and looks up the top bar and the list
 * view, and getActivityTitle supplies the screen's title string.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.other.R;
import com.callarix.keji.widget.Topbar;

@Route(path = "/other/RecommendedFollowActivity")
public class RecommendedFollowActivity extends BaseActivity {

    Topbar topbar;
    RecyclerView rvData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_follow);
        // findView must run after setContentView, or its lookups return null.
        findView();
    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        rvData = findViewById(R.id.rv_data);
    }

    @Override
    public String getActivityTitle() {
        return "关注";
    }
}
