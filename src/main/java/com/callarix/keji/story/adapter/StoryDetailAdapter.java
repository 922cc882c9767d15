/*
 * Fragment pager whose page count is mPageSize, Integer.MAX_VALUE unless changed, backed by a ring
 * of six StoryDetailFragments built through ARouter. Position p uses fragment p % 6, which first
 * receives arguments with "index" set to p. The base class is then given the wrapped index 0 to 5,
 * not p.
 */
package com.callarix.keji.story.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.story.view.StoryDetailFragment;
import com.callarix.keji.widget.yviewpage.YFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoryDetailAdapter extends YFragmentPagerAdapter {
    List<StoryDetailFragment> fragments = new ArrayList<>();
    /**
     * Left at Integer.MAX_VALUE, paging is effectively endless until setMPageSize narrows it.
     */
    private int mPageSize = Integer.MAX_VALUE;

    public StoryDetailAdapter(FragmentManager fm) {
        super(fm);
        // Six entries at the same route make up the ring that instantiateItem cycles through.
        fragments.add((StoryDetailFragment) ARouter.getInstance().build("/story/StoryDetailFragment").navigation());
        fragments.add((StoryDetailFragment) ARouter.getInstance().build("/story/StoryDetailFragment").navigation());
        fragments.add((StoryDetailFragment) ARouter.getInstance().build("/story/StoryDetailFragment").navigation());
        fragments.add((StoryDetailFragment) ARouter.getInstance().build("/story/StoryDetailFragment").navigation());
        fragments.add((StoryDetailFragment) ARouter.getInstance().build("/story/StoryDetailFragment").navigation());
        fragments.add((StoryDetailFragment) ARouter.getInstance().build("/story/StoryDetailFragment").navigation());
    }

    public int getMPageSize() {
        return mPageSize;
    }

    public void setMPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    @Override
    public Fragment getItem(int position) {
        // Indexes the list directly, so it only accepts 0 to 5, which is the range instantiateItem
        // passes to the base class.
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return mPageSize;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, position 13 gives 13 % 6 = 1, so fragment 1 is used with "index" 13.
        int i = position % fragments.size();
        StoryDetailFragment fragment = fragments.get(i);
        Bundle args = new Bundle();
        args.putInt("index", position);
        fragment.setArguments(args);
        return super.instantiateItem(container, i);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
