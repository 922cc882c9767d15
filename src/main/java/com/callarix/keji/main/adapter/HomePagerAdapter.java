/*
 * Supplies a view pager with four fragments and their tab titles. The constructor fetches each
 * fragment from ARouter by path string, passes the boolean extra intent_boolean_lazyLoad as false
 * to each, and appends them in a fixed order. getItem, getCount and getPageTitle then read the
 * list and CHANNELS by the same position, so the two must stay aligned.
 */
package com.callarix.keji.main.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.my.view.MyFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Tab titles indexed by page position: entry i labels mFragmentList entry i, so reordering one
     * without the other mislabels tabs, and a list longer than four entries makes getPageTitle
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] CHANNELS = new String[] { "问题", "故事", "消息", "我的"};

    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);

        // Each navigation result is cast to the type expected here, so a route that yields another
        // class fails at once with ClassCastException.
        BaseFragment mQuestionFragment = (BaseFragment) ARouter.getInstance().build("/question/QuestionHomeFragment")
                .withBoolean("intent_boolean_lazyLoad", false)
                .navigation();
        BaseFragment mStoryFragment = (BaseFragment) ARouter.getInstance().build("/story/StoryFragment")
                .withBoolean("intent_boolean_lazyLoad", false)
                .navigation();
        BaseFragment mChatFragment = (BaseFragment) ARouter.getInstance().build("/chat/ChatHomeFragment")
                .withBoolean("intent_boolean_lazyLoad", false)
                .navigation();
        MyFragment mMyFragment = (MyFragment) ARouter.getInstance().build("/my/MyFragment")
                .withBoolean("intent_boolean_lazyLoad", false)
                .navigation();


        mFragmentList.add(mQuestionFragment);
        mFragmentList.add(mStoryFragment);
        mFragmentList.add(mChatFragment);
        mFragmentList.add(mMyFragment);

    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return CHANNELS[position];
    }
}
