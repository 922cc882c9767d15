package com.callarix.keji.chat.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.ChatListAdapter;
import com.callarix.keji.chat.presenter.ChatHomePresenter;
import com.callarix.keji.event.ClearRoogCloundMessages;
import com.callarix.keji.event.NotifyConversionListEvent;
import com.callarix.keji.event.QuitGroupEvent;
import com.callarix.keji.event.RongRecallMessage;
import com.callarix.keji.event.RongReceiveMessage;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.widget.list.EmptyDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 首页的聊天页：会话列表（带未读数），顶部进入新的朋友、通讯录和添加好友。每次回到页面和收到消息时重新加载
 */
@Route(path = "/chat/ChatHomeFragment")
public class ChatHomeFragment extends BaseFragment {

    private RecyclerView mConversationList;
    private ChatListAdapter mAdapter;
    private ChatHomePresenter mPresenter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_chat_home);
        mPresenter = new ChatHomePresenter(this);
        mConversationList = findViewById(R.id.rv_chat_home);
        mAdapter = new ChatListAdapter(this);
        mAdapter.setEmptyView(EmptyDataView.emptyDataView("暂时没有新的聊天消息"));
        mConversationList.setLayoutManager(new LinearLayoutManager(getContext()));
        mConversationList.setAdapter(mAdapter);
        findViewById(R.id.view_new_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/chat/ChatAddFriendActivity").navigation();
            }
        });
        findViewById(R.id.view_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatAddressNActivity.startThisActivity(getContext());
            }
        });
        findViewById(R.id.iv_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/chat/SearchUserActivity").navigation();
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        initData();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    public void initData() {
        mPresenter.getConversationList();
    }

    public void setListData(List<ChatHomeListItem> list) {
        mAdapter.setNewData(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongReceiveMessage(RongReceiveMessage event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongRecallMessage(RongRecallMessage event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyConversionListEvent(NotifyConversionListEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearMessages(ClearRoogCloundMessages event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitGroupEvent(QuitGroupEvent event) {
        initData();
    }
}
