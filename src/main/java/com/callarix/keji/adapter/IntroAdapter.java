package com.callarix.keji.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.callarix.keji.main.IntroFragment;

/**
 * The five pages of the intro, one IntroFragment each, by index.
 */
public class IntroAdapter extends FragmentPagerAdapter {
    private static final int PAGES = 5;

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
