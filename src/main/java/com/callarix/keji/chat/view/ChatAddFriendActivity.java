/*
 * Shows incoming friend requests in a paged list, with a header offering contacts import and QR
 * scanning. ChatAddFriendPresenter fetches pages and performs deletions. It feeds results back
 * through setNewFriendData, which appends to NewFriend2Adapter, and through delAddFriendRequest,
 * which updates the adapter. Clearing all requests and deleting a single request are both
 * confirmed in a dialog before the presenter is called.
 */
package com.callarix.keji.chat.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.NewFriend2Adapter;
import com.callarix.keji.chat.adapter.NewFriendAdapter;
import com.callarix.keji.chat.presenter.ChatAddFriendPresenter;
import com.callarix.keji.event.ScanQRcodeToGroupEvent;
import com.callarix.keji.model.FriendRequestListModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/chat/ChatAddFriendActivity")
public class ChatAddFriendActivity extends BaseActivity{

    private RecyclerView rvNewFriend;
    private NewFriend2Adapter mAdapter;

    private ChatAddFriendPresenter mPresenter;
    private ChatAddFriendHead mAddFriendHead;

    public static void startThisActivity(Context context){
        Intent intent = new Intent(context, ChatAddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getActivityTitle() {
        return "添加好友";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_add_friend);
        rvNewFriend = findViewById(R.id.rv_new_friend);
        // The presenter must exist before initView, because the adapter is built with it.
        mPresenter = new ChatAddFriendPresenter(this);
        initView();
        // Loads the first page of requests and clears the unread counter for friend requests when
        // the screen opens.
        mPresenter.getNewFriendList();
        mPresenter.clearAddFriendUnReadNumber();
    }

    private void initView(){
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/chat/SearchUserActivity").navigation();
            }
        });
        findViewById(R.id.iv_clear_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty adapter, the confirmation dialog is never shown.
                if (mAdapter.getItemCount() == 0) return ;
                new MaterialDialog.Builder(ChatAddFriendActivity.this)
                        .title("提示")
                        .content("是否删除所有的消息提醒记录？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // An empty code here is the value that delAddFriendRequest below
                                // treats as "clear everything" rather than a single user.
                                mPresenter.delAddFriendRequest("");
                            }
                        }).positiveText("删除").negativeText("取消").show();
            }
        });
        mAdapter = new NewFriend2Adapter(mPresenter);
        rvNewFriend.setLayoutManager(new LinearLayoutManager(this));
        rvNewFriend.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewFriendAdapter.ClickListener() {
            @Override
            public void onClickItemListener(final FriendRequestListModel.RequestListBean mBean) {
                new MaterialDialog.Builder(ChatAddFriendActivity.this)
                        .title("提示")
                        .content("是否删除此好友消息记录？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The numeric user ID is turned into a string so it matches the
                                // code parameter of delAddFriendRequest.
                                mPresenter.delAddFriendRequest("" + mBean.getUserId());
                            }
                        }).positiveText("删除").negativeText("取消").show();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Every load-more request calls the same presenter method used for the first page.
                mPresenter.getNewFriendList();
            }
        }, rvNewFriend);
        mAdapter.setDefultEmptyView("暂时没有新的好友请求");
        mAddFriendHead = new ChatAddFriendHead(this);
        // The header holding the contacts and scan actions sits above the request rows.
        mAdapter.setHeaderView(mAddFriendHead);
    }

    /*
    * 删除好友请求
    * */
    public void delAddFriendRequest(String code) {
        // An empty or null code clears the whole list. Any other code removes only the entry
        // matching that code.
        if (TextUtils.isEmpty(code)) {
            mAdapter.clearData();
        } else {
            mAdapter.deleteData(code);
        }
    }

    public void setNewFriendData (List<FriendRequestListModel.RequestListBean> data){
        // New data is appended rather than replacing the list, so successive pages accumulate.
        mAdapter.addData(data);
    }

    @Subscribe
    public void onScanQRcodeToGroupEvent(ScanQRcodeToGroupEvent event) {
        // Closes this screen whenever a ScanQRcodeToGroupEvent is delivered to it.
        finish();
    }
}
