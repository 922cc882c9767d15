/*
 * Supplies the three question-release steps as pager pages. The page order is the order in which
 * they are added to the list.
 */
package com.callarix.keji.question.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.question.view.QuestionRelease1Fragment;
import com.callarix.keji.question.view.QuestionRelease2Fragment;
import com.callarix.keji.question.view.QuestionRelease3Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布问题的三个步骤页
 */


public class QuestionReleasePagerAdapter extends FragmentPagerAdapter {
    /**
     * These fields are public so callers can reach each step fragment directly. They point to the
     * same instances the pager shows.
     */
    public QuestionRelease1Fragment mQuestionRelease1Fragment;
    public QuestionRelease2Fragment mQuestionRelease2Fragment;
    public QuestionRelease3Fragment mQuestionRelease3Fragment;


    private List<Fragment> mFragmentList = new ArrayList<>();

    public QuestionReleasePagerAdapter(FragmentManager fm) {
        super(fm);
        // Each step is created once here through its route and cast to its concrete class.
        mQuestionRelease1Fragment = ((QuestionRelease1Fragment) ARouter.getInstance().build("/question/QuestionRelease1Fragment")
                .navigation());
        mQuestionRelease2Fragment = ((QuestionRelease2Fragment) ARouter.getInstance().build("/question/QuestionRelease2Fragment")
                .navigation());

        mQuestionRelease3Fragment = ((QuestionRelease3Fragment) ARouter.getInstance().build("/question/QuestionRelease3Fragment")
                .navigation());


        // The add order sets the page index: step 1 is page 0, step 2 is page 1 and step 3 is page
        // 2.
        mFragmentList.add(mQuestionRelease1Fragment);
        mFragmentList.add(mQuestionRelease2Fragment);
        mFragmentList.add(mQuestionRelease3Fragment);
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

        // Every page title is an empty string.
        return "";
    }
}
