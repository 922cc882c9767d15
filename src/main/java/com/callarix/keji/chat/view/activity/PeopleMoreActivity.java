/*
 * Shows three tabbed lists for one person, whose data arrives through the launching Intent.
 * onCreate binds the views, wires the back button, and reads the extras. It then builds the like,
 * fans and seeme fragments from those values and hands them with their titles to a pager adapter.
 * The tab strip follows that ViewPager, and the page given by the "type" extra opens first.
 */
package com.callarix.keji.chat.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.callarix.keji.R;
import com.callarix.keji.myinfo.adapter.MypagerAdapter;
import com.callarix.keji.myinfo.fragment.fansFragment;
import com.callarix.keji.myinfo.fragment.likemeFragment;
import com.callarix.keji.myinfo.fragment.seemeFragment;
import com.callarix.keji.tools.baseActivity;

import java.util.ArrayList;

import toan.android.floatingactionmenu.FloatingActionButton;

public class PeopleMoreActivity extends baseActivity implements OnTabSelectListener {

    @BindView(R.id.more_tab)
    SlidingTabLayout moreTab;
    @BindView(R.id.more_tab_viewpager)
    ViewPager moreTabViewpager;

    private MypagerAdapter adapter;

    private fansFragment fansFragment;
    private likemeFragment likemeFragment;
    private seemeFragment seemeFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @BindView(R.id.more_tab_back)
    FloatingActionButton moreTabBack;

    private int type;

    private String code = "";
    private String fansnum;
    private String likenum;
    private String seemenum;
    private final String[] mTitles = {
            "赞", "粉丝", "关注"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_more);
        // Binding must come before moreTabBack is used on the next line; without it that field is
        // still null and setOnClickListener throws.
        ButterKnife.bind(this);


        moreTabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PeopleMoreActivity.this.finish();
            }
        });

        // Must run before the fragments are built, since their constructors take fansnum, likenum,
        // seemenum and code. Called any later, they would receive null, or "" for code.
        GetData();

        fansFragment = new fansFragment(fansnum,code);
        seemeFragment = new seemeFragment(seemenum,code);
        likemeFragment = new likemeFragment(likenum,code);

        // List order sets the page index: 0 like, 1 fans, 2 seeme. It pairs index by index with
        // mTitles, and the "type" extra refers to these same indexes.
        mFragments.add(likemeFragment);
        mFragments.add(fansFragment);
        mFragments.add(seemeFragment);

        adapter = new MypagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        moreTabViewpager.setAdapter(adapter);
        moreTab.setViewPager(moreTabViewpager);
        // For example, type 1 opens the fans page. ViewPager clamps values outside 0 to 2 into
        // that range.
        moreTabViewpager.setCurrentItem(type);
        moreTab.setOnTabSelectListener(this);
    }

    /**
     * getStringExtra returns null for an absent key, so code's "" default is replaced by null when
     * no "code" extra is sent. getIntExtra falls back to 0, the first page.
     */
    public void GetData()
    {
        code = getIntent().getStringExtra("code");
        fansnum = getIntent().getStringExtra("fansnum");
        likenum = getIntent().getStringExtra("likenum");
        seemenum = getIntent().getStringExtra("seemenum");
        type = getIntent().getIntExtra("type",0);
    }
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
