package com.callarix.keji.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.ChatGroupAdapter;
import com.callarix.keji.chat.presenter.ChatGroupPresenter;
import com.callarix.keji.model.GroupInfoModel;
import com.callarix.keji.model.GroupListModel;

import io.rong.imlib.model.Message;

/**
 * 我的群聊列表。点一个群：SHOW 进入群聊，FORWARDING 把消息转发进去，RECOMMEND 向群里推荐好友
 */
public class ChatGroupListActivity extends BaseActivity {

    private static final int SHOW = 1;
    private static final int FORWARDING = 2;
    private static final int RECOMMEND = 3;

    private int pageType;
    private ChatGroupAdapter adapter;
    private ChatGroupPresenter mPresenter;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, ChatGroupListActivity.class);
        intent.putExtra("page_type", SHOW);
        context.startActivity(intent);
    }

    public static void startThisActivity(Context context, Message message) {
        Intent intent = new Intent(context, ChatGroupListActivity.class);
        intent.putExtra("page_type", FORWARDING);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    public static void startThisActivity(Context context, String commendName, String commendCode, String commendImg) {
        Intent intent = new Intent(context, ChatGroupListActivity.class);
        intent.putExtra("page_type", RECOMMEND);
        intent.putExtra("commendName", commendName);
        intent.putExtra("commendCode", commendCode);
        intent.putExtra("commendImg", commendImg);
        context.startActivity(intent);
    }

    @Override
    public String getActivityTitle() {
        return "群聊";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pageType = getIntent().getIntExtra("page_type", SHOW);
        RecyclerView recycler = findViewById(R.id.recycler);
        adapter = new ChatGroupAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChatGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v) {
                GroupInfoModel.GroupBean bean = (GroupInfoModel.GroupBean) v.getTag();
                if (pageType == SHOW) {
                    ChatRoomActivity.startThisActivity(ChatGroupListActivity.this, bean.getGroupId(), bean.getName(), bean.getHeadImage());
                } else if (pageType == FORWARDING) {
                    Message message = getIntent().getParcelableExtra("message");
                    ChatRoomActivity.startThisActivity(WLLibrary.mContext, bean.getGroupId(), bean.getName(), bean.getHeadImage(), message);
                    finish();
                } else if (pageType == RECOMMEND) {
                    ChatRoomActivity.startThisActivity(ChatGroupListActivity.this, bean.getGroupId(), bean.getName(), bean.getHeadImage(),
                            getIntent().getStringExtra("commendName"), getIntent().getStringExtra("commendCode"),
                            getIntent().getStringExtra("commendImg"));
                    finish();
                }
            }
        });
        mPresenter = new ChatGroupPresenter(this);
        mPresenter.getGroupList();
    }

    public void initData(GroupListModel model) {
        if (model != null && model.getGroupList() != null) {
            adapter.setData(model.getGroupList());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
