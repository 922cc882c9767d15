/*
 * Lists incoming friend requests, lets the user delete one after confirming in a dialog, and has a
 * button that opens the address book screen. The list is requested from ChatAddFriendPresenter
 * when the view is created and again when a ContactNotificationMessageEvent with flag "Request"
 * arrives. setNewFriendData and delAddFriendRequest are the public ways to update the adapter and
 * the empty-state view, and the adapter shares the same presenter.
 */
package com.callarix.keji.module.chat.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.event.ContactNotificationMessageEvent;
import com.callarix.keji.model.AddFriendsList;
import com.callarix.keji.module.chat.adapter.NewFriendAdapter;
import com.callarix.keji.module.chat.presenter.ChatAddFriendPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatFriendRequestFragment extends BaseFragment {
    @BindView(R.id.rv_new_friend)
    RecyclerView rvNewFriend;
    @BindView(R.id.view_no_data)
    View viewNoData;

    public static ChatFriendRequestFragment getInstance() {
        ChatFriendRequestFragment mIns = new ChatFriendRequestFragment();
        Bundle bundle = new Bundle();
        // Stores false under intent_boolean_lazyLoad in the arguments; this class does not read
        // the key itself.
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        mIns.setArguments(bundle);
        return mIns;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_chat_friend_request);
        // Registered here and unregistered in onDestroyViewLazy, pairing the subscription with the
        // view's lifetime.
        EventBus.getDefault().register(this);
        // The presenter must exist before initView, since NewFriendAdapter is built with it, and
        // before the first getNewFriendList call.
        mPresenter = new ChatAddFriendPresenter(this);
        initView();
        mPresenter.getNewFriendList();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRongQeustionMessageEvent(ContactNotificationMessageEvent event) {
        // TextUtils.equals treats a null flag as unequal to "Request", so events without a flag
        // are ignored.
        if (TextUtils.equals(event.flag, "Request"))
            mPresenter.getNewFriendList();
    }

    private NewFriendAdapter mAdapter;
    private ChatAddFriendPresenter mPresenter;

    private void initView() {
        mAdapter = new NewFriendAdapter(mPresenter);
        rvNewFriend.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNewFriend.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewFriendAdapter.ClickListener() {
            @Override
            public void onClickItemListener(final AddFriendsList.DataBean.NewFriendListBean mBean) {
                // Only the positive button acts, sending this request's code to the presenter for
                // deletion; the negative button has no callback.
                new MaterialDialog.Builder(getContext())
                        .title("是否删除此好友消息记录？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.delAddFriendRequest(mBean.getCode());
                            }
                        })
                        .positiveText("确定")
                        .negativeText("取消")
                        .show();
            }
        });

    }

    /**
     * This method shows viewNoData for both null and empty lists, and hides it again when
     * the list has entries.
     */
    public void setNewFriendData(List<AddFriendsList.DataBean.NewFriendListBean> list) {
        mAdapter.setData(list);
        if (list == null || list.size() == 0)
            viewNoData.setVisibility(View.VISIBLE);
        else
            viewNoData.setVisibility(View.GONE);
    }

    public void delAddFriendRequest(String code) {
        // An empty or null code clears every entry and shows the empty view; otherwise only the
        // entry with that code is removed.
        if (TextUtils.isEmpty(code)) {
            viewNoData.setVisibility(View.VISIBLE);
            mAdapter.clearData();
        } else {
            mAdapter.deleteData(code);
            // The empty view is shown once the last entry is gone; this method never hides it.
            if (mAdapter.getItemCount() == 0)
                viewNoData.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.view_address_book)
    public void onClickAddressBook(View view) {
        ChatAddressBookActivity.startThisActivity(getContext());
    }
}
