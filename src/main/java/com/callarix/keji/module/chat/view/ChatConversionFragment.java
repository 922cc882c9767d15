/*
 * Shows the list of recent conversations and reloads it through the presenter on every resume and
 * on EventBus events for received messages, list change notices and recalled messages. The
 * presenter returns rows through setListData, which replaces the adapter data. Registration with
 * EventBus follows view creation and ends when the view is destroyed. A scan-to-join event opens
 * the group chat, either after a successful join or when the group's code is already among the
 * loaded conversations.
 */
package com.callarix.keji.module.chat.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.NotifyConversionListEvent;
import com.callarix.keji.event.RongReceiveMessage;
import com.callarix.keji.event.ScanQRcodeToGroupEvent;
import com.callarix.keji.model.ChatHomeListItem;
import com.callarix.keji.model.RongRecallMessage;
import com.callarix.keji.module.chat.adapter.ChatHomeAdapter;
import com.callarix.keji.module.chat.presenter.ChatConversionPresenter;
import com.callarix.keji.widget.refresh.EmptyDataView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatConversionFragment extends BaseFragment {

    @BindView(R.id.rv_conversion)
    RecyclerView mConversionList;
    private ChatHomeAdapter mAdapter;
    private ChatConversionPresenter mPresenter;

    public static ChatConversionFragment getInstance() {
        return new ChatConversionFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_chat_conversion);
        mPresenter = new ChatConversionPresenter(this);
        initView();

        // Registered only after the presenter and adapter exist, because every handler uses one of
        // them.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Pairs with the registration in onCreateViewLazy, so no events reach the fragment after
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Each resume reloads the list, so changes made on other screens show up on return.
        initData();
    }

    private void initView() {
        mAdapter = new ChatHomeAdapter(this);
        mAdapter.setEmptyView(EmptyDataView.emptyDataView("暂时没有新的聊天消息"));
        mConversionList.setLayoutManager(new LinearLayoutManager(getContext()));
        mConversionList.setAdapter(mAdapter);
    }

    public void setListData(List<ChatHomeListItem> chatHomeListItemList) {
        mAdapter.setNewData(chatHomeListItemList);
    }

    public void initData() {
        mPresenter.getConversionList();
    }

    /**
     * Without a threadMode these handlers use EventBus's default POSTING mode and run on whichever
     * thread posted the event.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onRongReceiveMessageEvent(RongReceiveMessage Event) {
        mPresenter.getConversionList();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onNotifyConversionListEvent(NotifyConversionListEvent notifyConversionListEvent) {
        mPresenter.getConversionList();
    }

    // 撤回消息时刷新会话列表
    @org.greenrobot.eventbus.Subscribe
    public void onNotifyRongRecallMessageEvent(RongRecallMessage rongRecallMessage) {
        mPresenter.getConversionList();
    }


    //扫一扫进群
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanQRcodeToGroupEvent(ScanQRcodeToGroupEvent scanQRcodeToGroupEvent) {

        // A successful join opens the group chat straight away with the event's code, name and
        // image.
        if (scanQRcodeToGroupEvent.isJoinSuccess) {
            // 进群成功
            ChatRoomActivity.startThisActivity(getContext(), scanQRcodeToGroupEvent
                            .code,
                    scanQRcodeToGroupEvent
                            .groupName, scanQRcodeToGroupEvent.groupImg);
        } else {
            // 判断是否已经在群里
            try {
                // Otherwise the loaded conversations are searched for the same code; the first
                // match opens that chat, no match does nothing, and any exception is swallowed.
                List<ChatHomeListItem> chatHomeListItems = mAdapter.getData();
                for (ChatHomeListItem rongRecentModel : chatHomeListItems) {
                    String codeEqual = rongRecentModel.getCode();
                    if (TextUtils.equals(codeEqual, scanQRcodeToGroupEvent.code)) {
                        ChatRoomActivity.startThisActivity(getContext(), scanQRcodeToGroupEvent.code, scanQRcodeToGroupEvent.groupName, scanQRcodeToGroupEvent.groupImg);
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
