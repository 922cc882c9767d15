package com.callarix.keji.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.module.chat.adapter.ChatStrangerAdapter;
import com.callarix.keji.module.chat.presenter.ChatStrangerPresenter;

import java.util.List;

/**
 * Lists the conversations with users who are not friends (the chat list's stranger row opens it);
 * ChatStrangerPresenter loads them and hands them to setListData.
 */
public class ChatStrangerActivity extends BaseActivity {
    private ChatStrangerAdapter mAdapter;
    private ChatStrangerPresenter mPresenter;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, ChatStrangerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_stranger);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChatStrangerAdapter(this);
        recycler.setAdapter(mAdapter);
        mPresenter = new ChatStrangerPresenter(this);
        mPresenter.getConversion();
    }

    public void setListData(List<ChatHomeListItem> list) {
        mAdapter.setData(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
