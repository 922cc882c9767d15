/*
 * Hosts the story home screen: a toolbar with a notification menu item, and two tabbed pages of
 * StoryContentFragment, one FOLLOW and one STRANGER, shown in a ViewPager that is linked to a
 * SlidingTabLayout. Back presses go to the video player first, and all videos are released
 * whenever the activity pauses.
 */
package com.callarix.keji.module.story.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.module.other.view.NotifyMsgActivity;
import com.callarix.keji.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class StoryHomeActivity extends BaseActivity {


    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, StoryHomeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    List<Fragment> mFragments;
    /**
     * Tab titles are matched to mFragments by index, so both must keep the same length and order.
     */
    private final String[] mTitles = {"关注", "路人"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, R.color.base_red);
        // The layout must be set before toolbar is used below, because the bound views come from
        // this layout.
        setContentView(R.layout.activity_story_home);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("故事");
        // The navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // Only the notify item opens a page, but every menu click is reported as handled
                // by returning true.
                if (id == R.id.menu_notify) {
                    NotifyMsgActivity.startThisActivity(StoryHomeActivity.this, NotifyMsgActivity.STORY_MSG);
                }
                return true;
            }
        });
        initView();

    }

    private void initView() {
        mFragments = new ArrayList<>();
        mFragments.add(StoryContentFragment.getInstance(StoryContentFragment.FOLLOW));
        mFragments.add(StoryContentFragment.getInstance(StoryContentFragment.STRANGER));
        // The adapter reads mFragments, so the list is filled before setAdapter.
        vpContent.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mSlidingTabLayout.setViewPager(vpContent);
        // Set after setViewPager has built the tabs from the page titles.
        mSlidingTabLayout.setTextsize(18);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.story_home_menu, menu);
        return true;
    }


    /**
     * FragmentPagerAdapter keeps each fragment once it is created, so getItem can return the
     * prebuilt instances for this fixed two-page list.
     */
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


    @Override
    public void onBackPressed() {
        // When the player takes the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback as soon as the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
