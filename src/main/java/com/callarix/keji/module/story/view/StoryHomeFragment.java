/*
 * Hosts a two-tab story screen. initView builds two StoryContentFragment pages, gives them to a
 * ViewPager through the inner adapter, and links a SlidingTabLayout to that pager. The fragment
 * registers with the default EventBus when its view is created and unregisters when the view is
 * destroyed, so story-release events reach it only while the view exists. On such an event it
 * switches back to the first tab. Pausing the fragment releases every JZVideoPlayer video.
 */
package com.callarix.keji.module.story.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.R;
import com.callarix.keji.event.StoryReleaseSuccessEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoryHomeFragment extends Fragment {
    @BindView(R.id.tl_layout)
    SlidingTabLayout mSlidingTabLayout;
    /**
     * Tab titles, indexed in step with mFragments; both must keep the same length or getPageTitle
     * throws for the extra position.
     */
    private final String[] mTitles = {"关注", "路人"};
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Filled once in initView and read by the adapter for both the page count and the pages.
     */
    List<Fragment> mFragments;

    public static StoryHomeFragment getInstance() {
        return new StoryHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_story_home, container, false);
        // Binding must come before initView, which reads the bound tab layout and pager.
        ButterKnife.bind(this, rootView);
        initView();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        mFragments = new ArrayList<>();
        mFragments.add(StoryContentFragment.getInstance(StoryContentFragment.FOLLOW));
        mFragments.add(StoryContentFragment.getInstance(StoryContentFragment.STRANGER));


        vpContent.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // With two pages, a limit of 2 keeps the other page alive at all times, so switching tabs
        // does not recreate it.
        vpContent.setOffscreenPageLimit(2);
        vpContent.setCurrentItem(0);

        mSlidingTabLayout.setViewPager(vpContent);

        mSlidingTabLayout.setTextsize(18);
        mSlidingTabLayout.setCurrentTab(0);
        // Tab 0 is selected again from a queued runnable, which runs on a later turn of the main
        // thread, in addition to the immediate call above.
        mSlidingTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mSlidingTabLayout.setCurrentTab(0);
            }
        });

    }

    /**
     * Delivered on the main thread, so touching the tab layout here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoryReleaseSuccessEvent(StoryReleaseSuccessEvent storyReleaseSuccessEvent){
        mSlidingTabLayout.setCurrentTab(0);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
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
