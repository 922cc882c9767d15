/*
 * Two-tab screen with the follow list and the fans list of one user. It builds both fragments
 * through ARouter with the routed user id and puts them in a ViewPager behind a SlidingTabLayout.
 * The tab titles use the counts passed in, and the screen opens on the routed tab index. inject
 * must run before findView, because the titles, the fragment arguments and the first tab all come
 * from the injected fields.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.other.R;
import com.callarix.keji.widget.BaseFragmentAdapter;
import com.callarix.keji.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:关注、粉丝页面
 */
@Route(path = "/other/FollowFansAnswerActivity")
public class FollowFansAnswerActivity extends BaseActivity {

    /**
     * The tab shown first: 0 is the follow tab and 1 is the fans tab, in the order the fragments
     * are added.
     */
    @Autowired(name = "index")
    int mIndex; //索引

    @Autowired(name = "user_id")
    String mUserId;

    @Autowired(name = "follow_count")
    int followCount;   // 关注数

    @Autowired(name = "fans_count")
    int fansCount;     // 粉丝数

    private Topbar topbar;
    private SlidingTabLayout tlLayout;
    private ViewPager vpContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_fans_answer);
        ARouter.getInstance().inject(this);
        findView();
    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        tlLayout = findViewById(R.id.tl_layout);
        vpContent = findViewById(R.id.vp_content);

        // Built once from the counts passed in; for example, follow_count 12 gives "关注 12".
        String[] titles = new String[]{"关注 " + followCount, "粉丝 " + fansCount};
        List<BaseFragment> list = new ArrayList<>();
        // The order here fixes the tab positions that the titles and mIndex depend on: follow
        // first, fans second.
        list.add((BaseFragment) ARouter.getInstance().build("/other/FollowFragment").withString("user_id", mUserId).navigation());
        list.add((BaseFragment) ARouter.getInstance().build("/other/FansFragment").withString("user_id", mUserId).navigation());

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager());
        adapter.setFragments(list);
        adapter.setTitles(titles);

        vpContent.setAdapter(adapter);
        tlLayout.setViewPager(vpContent);
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Posted so the tab is selected after the current message, once the tab layout has been
        // set up with the pager.
        tlLayout.post(new Runnable() {
            @Override
            public void run() {
                tlLayout.setCurrentTab(mIndex);
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "关注、粉丝 页面";
    }
}
