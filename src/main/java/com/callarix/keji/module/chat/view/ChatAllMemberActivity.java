package com.callarix.keji.module.chat.view;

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

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.ChatPeopleModel;
import com.callarix.keji.module.chat.adapter.MemberListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatAllMemberActivity extends BaseActivity {
    private RecyclerView mMemberList;
    private MemberListAdapter mAdapter;
    private TextView tvTitle;
    private String mId;
    /**
     * The member list comes through this static field, not the intent. onCreate reads it directly,
     * so the activity must be started through startThisActivity; rebuilt without it (after the
     * process was killed), the page closes.
     */
    private static List<ChatPeopleModel> mGroupList;

    public static void startThisActivity(Context context, List<ChatPeopleModel> groupList, String id) {
        Intent intent = new Intent(context, ChatAllMemberActivity.class);
        intent.putExtra("id", id);
        // A new list is made on each start, so later changes to the caller's list do not show up
        // here.
        mGroupList = new ArrayList<>();
        mGroupList.addAll(groupList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == mGroupList) {
            finish();
            return;
        }
        setContentView(R.layout.activity_all_member);
        mId = getIntent().getStringExtra("id");
        mMemberList = findViewById(R.id.room_part_peopleList);
        tvTitle = findViewById(R.id.tv_title);

        // Only members with a non-empty code are counted. For example, 7 entries with 2 empty
        // codes give the title "全部成员(5)".
        int count = 0;
        for (int i = 0; i < mGroupList.size(); i++) {
            if (!TextUtils.isEmpty(mGroupList.get(i).getCode())) {
                count++;
            }
        }
        tvTitle.setText("全部成员(%d)".replace("%d", "" + count));

        initView();
        initSearchView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is released when the page is finishing, not when it is rebuilt after a turn of
        // the screen. A later onCreate that did not go through startThisActivity finds it null and
        // closes the page.
        if (isFinishing() && null != mGroupList) {
            mGroupList.clear();
            mGroupList = null;
        }
    }

    private void initView() {
        mAdapter = new MemberListAdapter(mId, true);
        mAdapter.setData(mGroupList);
        mMemberList.setAdapter(mAdapter);
        // Members are laid out five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mMemberList.setLayoutManager(gridLayoutManager);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initSearchView() {
        SearchView view = findViewById(R.id.search);
        view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering waits until the adapter exists. Returning false leaves the change to
                // SearchView's default handling.
                if (null == mAdapter) {
                    return false;
                } else {
                    mAdapter.filter(newText);
                    return true;
                }

            }
        });
    }
}
