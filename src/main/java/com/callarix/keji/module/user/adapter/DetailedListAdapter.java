package com.callarix.keji.module.user.adapter;

import android.support.v4.app.FragmentManager;

import com.callarix.keji.adapter.MyViewPagerAdapter;

/**
 * The older profile lists' pager: MyViewPagerAdapter under the name the older screens use.
 */
public class DetailedListAdapter extends MyViewPagerAdapter {

    public DetailedListAdapter(FragmentManager fm) {
        super(fm);
    }
}
