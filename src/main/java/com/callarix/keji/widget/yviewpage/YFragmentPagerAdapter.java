package com.callarix.keji.widget.yviewpage;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fragment adapter for WLYViewPager: keeps each fragment it has made and shows it again.
 */
public abstract class YFragmentPagerAdapter extends FragmentPagerAdapter {

    public YFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
