/*
 * Activity that shows the personal home page lists as five DetailQuestionFragment tabs in a
 * ViewPager and opens on the tab index passed in the intent. Above the tabs, tvTitleMsg shows a
 * title for each tab. Those titles arrive as TitleDataLoadEvent, are cached in mTitle by tab
 * position, and are shown again when their tab is selected.
 */
package com.callarix.keji.module.user.view;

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
 * 个人主页-问题列表页面
 */
public class DetailedListActivity extends BaseActivity {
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
     * Maps a tab position to its title text. The event's type is used as the position, which works
     * because the tabs are added in the same 0 to 4 order as the DetailQuestionFragment constants.
     */
    Map<Integer, String> mTitle = new HashMap<>();

    /**
     * index is the tab to open first, from 0 (questions) to 4 (answers).
     */
    public static void startThisActivity(Context context, int index) {
        Intent intent = new Intent(context, DetailedListActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detailed_list);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPresenter = new DetailedListPresenter();

        initView();
    }

    public void initView() {
        int index = getIntent().getIntExtra("index", 0);
        DetailedListAdapter adapter = new DetailedListAdapter(getSupportFragmentManager());
        // The order of these calls fixes the tab positions, and onTitleData relies on that order.
        adapter.addFragment(DetailQuestionFragment.getInstance(DetailQuestionFragment.QUESTION), "问题");
        adapter.addFragment(DetailQuestionFragment.getInstance(DetailQuestionFragment.FANS), "粉丝");
        adapter.addFragment(DetailQuestionFragment.getInstance(DetailQuestionFragment.FOLLOW), "关注");
        adapter.addFragment(DetailQuestionFragment.getInstance(DetailQuestionFragment.ZAN), "被赞");
        adapter.addFragment(DetailQuestionFragment.getInstance(DetailQuestionFragment.ANSWER), "回答");
        vpContent.setAdapter(adapter);
        // A limit of 5 covers all four pages besides the current one, so every fragment keeps its
        // view, list and EventBus subscription while the user switches tabs.
        vpContent.setOffscreenPageLimit(5);
        // The page listener is added only after this call, so the first tab does not trigger
        // onPageSelected. Its title is shown by onTitleData instead.
        vpContent.setCurrentItem(index);
        tabLayoutDetail.setupWithViewPager(vpContent);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String title = mTitle.get(position);
                // A tab with no cached or an empty title clears the text, so the last tab's title
                // does not stay on screen.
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
        // Every title is cached, but it is shown only if its tab is current. For example, a type 2
        // event that arrives while tab 0 is open is stored and appears when the user selects tab
        // 2.
        mTitle.put(event.getType(), event.getData());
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
