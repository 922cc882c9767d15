/*
 * A screen with a title bar, a list and swipe-to-refresh; onCreate sets the layout, puts the title
 * text in place and makes both title-bar image buttons visible. No data loading or click handling
 * happens here.
 */
package com.callarix.keji.module.city.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;

public class CityRemindActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_title_2)
    ImageView btReadAll;
    @BindView(R.id.bt_title_1)
    ImageView btDeletRemind;
    @BindView(R.id.iv_back)
    ImageView btBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_remind);
        // initToolBar dereferences the annotated view fields, so it must run after the layout has
        // been set and the fields filled.
        initToolBar();

    }

    private void initToolBar() {
        tvTitle.setText(R.string.city_remind_title);
        btDeletRemind.setVisibility(View.VISIBLE);
        btReadAll.setVisibility(View.VISIBLE);
    }
}
