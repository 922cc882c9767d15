package com.callarix.keji.myinfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.callarix.keji.adapter.MyViewPagerAdapter;

import java.util.List;

/**
 * The older profile pages' pager: MyViewPagerAdapter filled with the given fragments and their
 * titles, by index.
 */
public class MypagerAdapter extends MyViewPagerAdapter {

    public MypagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        for (int i = 0; i < fragments.size(); i++) {
            addFragment(fragments.get(i), titles[i]);
        }
    }
}
