/*
 * Hosts four OtherDetailQuestionFragment pages (questions, fans, follows, likes) in a tabbed
 * ViewPager for the user code from the intent, opening on the requested tab. The header shows a
 * title for each tab: onTitleData stores the title by tab index in mTitle and shows it if that tab
 * is current, and a page change shows the stored title or clears the header.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.TitleDataLoadEvent;
import com.callarix.keji.module.user.adapter.DetailedListAdapter;
import com.callarix.keji.module.user.presenter.DetailedListPresenter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 详细列表的 Activity
 */

public class OtherDetailedListActivity extends BaseActivity {
    @BindView(R.id.tab_layout_detail)
    TabLayout tabLayoutDetail;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    DetailedListPresenter mPresenter;

    /**
     * Titles keyed by tab index, which equals the fragment type constant because the pages are
     * added in constant order.
     */
    Map<Integer, String> mTitle = new HashMap<>();

    private String mCode;

    /**
     * Opens on tab index, from 0 for QUESTION to 3 for ZAN, for the given user code; onCreate and
     * initView read both extras back.
     */
    public static void startThisActivity(Context context, int index, String code) {
        Intent intent = new Intent(context, OtherDetailedListActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_list);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // mCode must be read before initView, which passes it to every page.
        mCode = getIntent().getStringExtra("code");
        mPresenter = new DetailedListPresenter();
        initView();
    }

    public void initView() {
        int index = getIntent().getIntExtra("index", 0);
        DetailedListAdapter adapter = new DetailedListAdapter(getSupportFragmentManager());
        adapter.addFragment(OtherDetailQuestionFragment.getInstance(OtherDetailQuestionFragment.QUESTION, mCode), "问题");
        adapter.addFragment(OtherDetailQuestionFragment.getInstance(OtherDetailQuestionFragment.FANS, mCode), "粉丝");
        adapter.addFragment(OtherDetailQuestionFragment.getInstance(OtherDetailQuestionFragment.FOLLOW, mCode), "关注");
        adapter.addFragment(OtherDetailQuestionFragment.getInstance(OtherDetailQuestionFragment.ZAN, mCode), "被赞");
        vpContent.setAdapter(adapter);
        // A limit of 4 covers all three other pages, so no fragment is torn down while swiping and
        // each keeps its loaded list.
        vpContent.setOffscreenPageLimit(4);
        // index falls back to 0, the questions tab, when the extra is missing.
        vpContent.setCurrentItem(index);
        tabLayoutDetail.setupWithViewPager(vpContent);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A missing or empty title clears the header so the previous tab's title does not
                // stay on screen.
                String title = mTitle.get(position);
                if (!TextUtils.isEmpty(title)) {
                    tvTitleMsg.setText(title);
                } else {
                    tvTitleMsg.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe
    public void onTitleData(TitleDataLoadEvent event) {
        mTitle.put(event.getType(), event.getData());
        // Only the visible tab's title is shown at once; the others are shown from mTitle when
        // selected.
        if (vpContent.getCurrentItem() == event.getType()) {
            tvTitleMsg.setText(event.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
