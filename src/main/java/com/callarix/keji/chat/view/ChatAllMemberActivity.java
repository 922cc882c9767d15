package com.callarix.keji.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.model.ChatPeopleModel;

import java.util.ArrayList;
import java.util.List;

public class ChatAllMemberActivity extends BaseActivity {
    private RecyclerView mMemberList;
    private TextView tvTitle;
    /**
     * The member list is handed over through this static field rather than intent extras. onCreate
     * needs it non-null, so the activity must be opened through startThisActivity; rebuilt without
     * it (after the process was killed), the page closes.
     */
    private static List<ChatPeopleModel> mGroupList;//全部成员
    private MemberListAdapter mAdapter;
    private String mId;

    public static void startThisActivity(Context context,List<ChatPeopleModel> list,String id) {
        Intent intent = new Intent(context, ChatAllMemberActivity.class);
        intent.putExtra("id",id);
        // A fresh copy, so clearing it in onDestroy leaves the caller's list untouched.
        mGroupList = new ArrayList<>();
        mGroupList.addAll(list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mGroupList == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_all_member);
        mId = getIntent().getStringExtra("id");
        mMemberList = findViewById(R.id.room_part_peopleList);
        tvTitle = findViewById(R.id.tv_title);
        // 只统计有 code 的成员
        int total = 0;
         for (int i=0;i<mGroupList.size();i++){
            if (!TextUtils.isEmpty(mGroupList.get(i).getCode())){
                total++;
            }
        }
        // The placeholder is replaced by the count. For example, 12 members with 10 codes gives
        // "全部成员(10)".
        String title="全部成员(%mAnimValue)";
        title=title.replace("%mAnimValue",total+"");
        tvTitle.setText(title);
        initView();
        initSearchView();
    }

    private void initView() {
        mAdapter = new MemberListAdapter(mId,true);
        mAdapter.setData(mGroupList);
        mMemberList.setAdapter(mAdapter);
        // Members are laid out five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mMemberList.setLayoutManager(gridLayoutManager);

        //返回按钮
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initSearchView() {
        SearchView searchView = findViewById(R.id.search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (mAdapter == null){
                    return false;
                }
                // Filters on every keystroke; the null check covers input arriving before initView
                // has run.
                mAdapter.filter(newText);
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static list also empties the list of any other instance still holding it.
        // Only a finishing page clears it; one rebuilt after a turn of the screen still reads it.
        if (isFinishing() && mGroupList != null) {
            mGroupList.clear();
            mGroupList = null;
        }

    }

    @Override
    public String getActivityTitle() {
        return "群成员";
    }




}
