/*
 * Shows a list screen reached through its router path, made of a top bar and a recycler view that
 * are looked up once the layout is inflated. findId has to run after setContentView, because
 * findViewById only searches the inflated layout and would return null before it.
 */
package com.callarix.keji.story.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.story.R;
import com.callarix.keji.story.adapter.RecommentFollowListAdapter;
import com.callarix.keji.story.widget.RecommendFollowListHeadView;
import com.callarix.keji.widget.Topbar;

@Route(path = "/story/RecommentFollowListActivity")
public class RecommentFollowListActivity extends BaseActivity{
    private Topbar topbar;
    private RecyclerView rvFollowList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_follow_list);

        findId();
    }

    private void findId() {
        topbar = findViewById(R.id.topbar);
        rvFollowList = findViewById(R.id.rv_followList);

        new RecommendFollowListHeadView(this);
        new RecommentFollowListAdapter(1);

    }

    @Override
    public String getActivityTitle() {
        // Title string handed to the base activity through its getActivityTitle override.
        return "推荐关注列表";
    }
}
