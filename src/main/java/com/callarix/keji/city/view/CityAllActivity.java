/*
 * Shows two CityListFragment pages in a ViewPager with a sliding tab strip: the first receives
 * this activity's userId as user_id and the second receives no user id. Route extras are injected
 * before the pages are built, because the first page reads mUserId.
 */
package com.callarix.keji.city.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.city.R;
import com.callarix.keji.widget.BaseFragmentAdapter;
import com.callarix.keji.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/city/CityAllActivity")
public class CityAllActivity extends BaseActivity {

    @Autowired(name = "userId")
    String mUserId;

    private Topbar topbar;
    private SlidingTabLayout stlView;
    private ViewPager viewPager;

    private String[] mTitles;

    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_all);
        ARouter.getInstance().inject(this);

        findView();

        topbar.setBottomLineView(View.GONE);
        topbar.setTitle("周边");
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        stlView = findViewById(R.id.tl_layout);
        viewPager = findViewById(R.id.view_pager);

        // Titles are matched to pages by position, so this order must follow the order in which
        // initView adds the fragments.
        mTitles = new String[]{"官方", "全国"};
    }

    private void initView() {
        mFragments.add((BaseFragment) ARouter.getInstance().build("/city/CityListFragment").withString("user_id", mUserId).navigation());
        mFragments.add((BaseFragment) ARouter.getInstance().build("/city/CityListFragment").navigation());

        BaseFragmentAdapter baseFragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager());
        baseFragmentAdapter.setFragments(mFragments);
        baseFragmentAdapter.setTitles(mTitles);
        // A limit of 2 covers the single other page, so neither fragment is torn down when
        // switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(baseFragmentAdapter);
        // The tab strip is bound after the adapter is set, because it builds its tabs from the
        // pager's adapter.
        stlView.setViewPager(viewPager);
    }


    @Override
    public String getActivityTitle() {
        return "城市周边";
    }

}
