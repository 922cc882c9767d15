/*
 * Hosts three fragment pages in a ViewPager that is kept in step with an icon-only tab bar, under
 * a toolbar whose menu opens group creation or chat search. onCreate wires the toolbar, creates
 * the presenter and then builds the tabs and pages. Each onResume asks the presenter for
 * new-friend reminders, and newFriendRemind(int) turns a count into a badge on the third tab. A
 * given index from 0 to 2 means the same page in mTitles, the tab icons and mFragments.
 */
package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.TabModel;
import com.callarix.keji.module.chat.presenter.ChatHomePresenter;
import com.callarix.keji.utils.config.Config;

import java.util.ArrayList;

public class ChatHomeActivity extends BaseActivity {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chat_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.chat_vp)
    ViewPager chatViewPager;

    private ChatHomePresenter mPresenter;
    /**
     * Page titles, indexed by page position; they serve as the adapter's page titles and as the
     * action bar title when a page is selected.
     */
    private String[] mTitles = {"聊天", "通讯录", "添加好友"};
    private Fragment[] mFragments;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, ChatHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_home);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatHomeActivity.this.finish();
            }
        });
        // Returns true only for the two known menu ids, so any other item falls through unhandled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_create_group) {
                    CreateGroupActivity.startThisActivity(ChatHomeActivity.this);
                    return true;
                } else if (item.getItemId() == R.id.menu_chat_search) {
                    ChatSearchActivity.startThisActivity(ChatHomeActivity.this);
                    return true;
                }
                return false;
            }
        });
        // The presenter must exist before onResume calls it, and onCreate always runs first, so
        // creating it here covers that.
        mPresenter = new ChatHomePresenter(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.newFriendRemind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chat_home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    private void initView() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        int[] mIconSelectIds = {R.mipmap.topbar_message_chat_icon_h, R.mipmap.topbar_message_contact_list_icon_h, R.mipmap.chat_add_user_icon_h};
        int[] mIconUnselectIds = {R.mipmap.topbar_message_chat_icon_n, R.mipmap.topbar_message_contact_list_icon_n, R.mipmap.chat_add_user_icon_n};

        // Tabs carry empty titles, so only the selected and unselected icons show; their order
        // must match mFragments.
        mTabEntities.add(new TabModel("", mIconSelectIds[0], mIconUnselectIds[0]));
        mTabEntities.add(new TabModel("", mIconSelectIds[1], mIconUnselectIds[1]));
        mTabEntities.add(new TabModel("", mIconSelectIds[2], mIconUnselectIds[2]));
        mTabLayout.setTabData(mTabEntities);

        mFragments = new Fragment[]{
                ChatConversionFragment.getInstance(),
                ChatAddressFragment.getInstance(),
                ChatFriendRequestFragment.getInstance()
        };

        // The adapter reads mFragments, so the array has to be filled before this call.
        chatViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // Tab selection drives the pager and the page listener below drives the tab, so each
        // control keeps the other in step.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                chatViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        chatViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The action bar title changes only on page selection, taken from mTitles at the
                // same index.
                getSupportActionBar().setTitle(mTitles[position]);
                mTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A limit of 3 with only 3 pages keeps every fragment alive while swiping rather than
        // destroying distant ones.
        chatViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Index 2 is the third tab. A count of 0 hides its badge, while any other count, e.g. 4, is
     * saved through Config and shown as 4 on the badge. The badge background color is set in both
     * cases.
     */
    public void newFriendRemind(int num) {
        if (num == 0) {
            mTabLayout.hideMsg(2);
        } else {
            Config.setQeustionFriendCount(num);
            mTabLayout.showMsg(2, num);
        }
        mTabLayout.getMsgView(2).setBackgroundColor(getResources().getColor(R.color.ff9500));
    }

    @OnClick(R.id.fab_finish)
    public void onClickFabFinish(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base class's own teardown.
        mPresenter.onDestroy();
    }

    /**
     * Serves pages straight from mFragments and mTitles, so the count of 3 comes from the array
     * length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }
    }
}
