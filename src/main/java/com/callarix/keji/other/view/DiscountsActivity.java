/*
 * Hosts the coupon tabs in a ViewPager linked to a SlidingTabLayout. initView builds the fragment
 * list together with a parallel title array. A merchant user gets MerchantsDiscountsFragment
 * first, followed by the three DiscountsFragment pages for types 1, 2 and 3. MyPagerAdapter reads
 * both collections by the same position.
 */
package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.other.R;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
@Route(path = "/other/DiscountsActivity")
public class DiscountsActivity extends BaseActivity {
    @Override
    public String getActivityTitle() {
        return "优惠券";

    }


    SlidingTabLayout mTabLayout;
    ViewPager viewPager;
    Topbar toolbar;

    private List<BaseFragment> mFragments;
    /**
     * Must have the same length and order as mFragments, because getPageTitle indexes it by pager
     * position. initView replaces it with a four-entry array when the merchant tab is added.
     */
    private String[] mTitles = {"未使用", "已使用", "已过期"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts);
        findView();
        toolbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("优惠券");

        initView();
    }

    private void findView() {
        toolbar = findViewById(R.id.topbar);
        mTabLayout = findViewById(R.id.tl_layout);
        viewPager = findViewById(R.id.view_pager);
    }


    private void initView() {
        mFragments = new ArrayList<>();
        // Any exception thrown while reading the user's details is swallowed. The merchant tab is
        // then skipped, leaving three tabs with the default three titles.
        try {
            if (Config.getUserDetailInfo().getPersonal().isMerchant()) {
                 mFragments.add(MerchantsDiscountsFragment.getInstance());
                 mTitles = new String[] {"收到的券","未使用", "已使用", "已过期"};
            }
        } catch (Exception e) {

        }
        mFragments.add(DiscountsFragment.getInstance(1));
        mFragments.add(DiscountsFragment.getInstance(2));
        mFragments.add(DiscountsFragment.getInstance(3));



        MyPagerAdapter mMyPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mMyPagerAdapter);
        // With at most four pages, a limit of 4 keeps every page attached, so switching tabs does
        // not recreate a fragment and reload its list.
        viewPager.setOffscreenPageLimit(4);
        mTabLayout.setViewPager(viewPager);

    }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Either 3 or 4, depending on whether the merchant page was added.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


}
