/*
 * Holds the three home pages in a fixed order. They are built once in the constructor and returned
 * by getItem, so the page count is always the list size. The two routed fragments get their
 * lazy-load flag set to false.
 */
package com.callarix.keji.question.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.question.view.QuestionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 依次: 关注列表, 问答, 基因
 */


public class QuestionHomeAdapter extends FragmentPagerAdapter {
    List<Fragment> mFragments = new ArrayList<>();

    public QuestionHomeAdapter(FragmentManager fm) {
        super(fm);

        mFragments.add((Fragment) ARouter.getInstance().build("/question/QuestionFollowListFragment")
                .withBoolean("intent_boolean_lazyLoad", false)
                .navigation());
        mFragments.add(QuestionFragment.getInstance());
        mFragments.add(((Fragment) ARouter.getInstance().build("/gene/GeneV2Fragment")
                .withBoolean("intent_boolean_lazyLoad", false)
                .navigation()));

    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance for the page instead of creating a new fragment.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
