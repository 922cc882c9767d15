package com.callarix.keji.module.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callarix.keji.module.user.view.IntroFragment;

/**
 * The three pages of the older intro, one IntroFragment each; the last one shows the enter button.
 */
public class IntroAdapter extends FragmentPagerAdapter {
    private static final int PAGES = 3;

    public IntroAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return IntroFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return PAGES;
    }
}
