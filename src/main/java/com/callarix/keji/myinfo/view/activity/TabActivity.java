/*
 * Shows a tabbed pager of five fragments built from counts passed in the launching intent.
 * onCreate binds the views, reads the intent extras and creates each fragment with its count and
 * the app's code. It then hands the list and titles to the adapter and links the tab strip to the
 * pager. The pager opens on the page given by the type extra.
 */
package com.callarix.keji.myinfo.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.myinfo.adapter.MypagerAdapter;
import com.callarix.keji.myinfo.fragment.answerFragment;
import com.callarix.keji.myinfo.fragment.fansFragment;
import com.callarix.keji.myinfo.fragment.likemeFragment;
import com.callarix.keji.myinfo.fragment.quesFragment;
import com.callarix.keji.myinfo.fragment.seemeFragment;
import com.callarix.keji.tools.baseActivity;

import java.util.ArrayList;

import toan.android.floatingactionmenu.FloatingActionButton;

public class TabActivity extends baseActivity implements OnTabSelectListener {
    @BindView(R.id.tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tab_back)
    FloatingActionButton tabBack;
    @BindView(R.id.tab_viewpager)
    ViewPager viewPager;

    private MypagerAdapter adapter;
    private String fansnum,likenum,seemenum,answernum,quesnum;
    private int type;

    /**
     * Five titles, the same count as the five fragments added in onCreate.
     */
    private final String[] mTitles = {
            "粉丝", "关注", "赞", "问题", "回答"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private fansFragment fansFragment;

    private likemeFragment likemeFragment;

    private seemeFragment seemeFragment;

    private quesFragment quesFragment;

    private answerFragment answerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        // Binding must follow setContentView, because the views are looked up in that layout;
        // tabBack is used on the very next line.
        ButterKnife.bind(this);

        tabBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // GetData has to run before the fragments are built, because their constructors take the
        // counts it reads; a missing extra leaves that count null.
        GetData();
        fansFragment=new fansFragment(fansnum,MyApplication.getInstance().getCode());
        seemeFragment=new seemeFragment(seemenum,MyApplication.getInstance().getCode());
        likemeFragment=new likemeFragment(likenum,MyApplication.getInstance().getCode());
        quesFragment=new quesFragment(MyApplication.getInstance().getCode(),quesnum,0);
        answerFragment=new answerFragment(answernum,MyApplication.getInstance().getCode(),0);
        // The order of these adds sets each page's index, so a type extra of 3 opens quesFragment
        // and 4 opens answerFragment.
        mFragments.add(fansFragment);
        mFragments.add(seemeFragment);
        mFragments.add(likemeFragment);
        mFragments.add(quesFragment);
        mFragments.add(answerFragment);

        adapter=new MypagerAdapter(getSupportFragmentManager(),mFragments,mTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        // This runs after the adapter is set, so the index refers to the five pages added above.
        viewPager.setCurrentItem(type);
        // The listener is registered after the starting page is chosen, and both of its callbacks
        // are empty.
        tabLayout.setOnTabSelectListener(this);


    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {



    }

    public void GetData(){

        fansnum=getIntent().getStringExtra("fansnum");
        likenum=getIntent().getStringExtra("likenum");
        seemenum=getIntent().getStringExtra("seemenum");
        answernum=getIntent().getStringExtra("answernum");
        quesnum=getIntent().getStringExtra("quesnum");
        // Defaults to 0, the first page (fansFragment), when the extra is absent.
        type=getIntent().getIntExtra("type", 0);

    }

}
