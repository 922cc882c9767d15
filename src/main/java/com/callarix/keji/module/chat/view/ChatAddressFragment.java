/*
 * Shows the friend list in a fast-scroll list and opens a chat with the tapped friend, in one of
 * three modes set by the factory method used: plain showing, forwarding a message, or recommending
 * a name, code and image. Each factory stores the mode and its payload in the fragment arguments.
 * onCreateViewLazy reads the mode, builds the presenter, wires the list, then asks the presenter
 * for friends. The friend data reaches the adapter through initData. Group entry opens the group
 * list with the same payload.
 */
package com.callarix.keji.module.chat.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.model.GroupListModel;
import com.callarix.keji.module.chat.adapter.ChatAddressAdapter;
import com.callarix.keji.module.chat.presenter.ChatAddressPresenter;

import io.rong.imlib.model.Message;

public class ChatAddressFragment extends BaseFragment {

    /**
     * These mode values are stored under "page_type" and compared in both click handlers;
     * ChatAddressNActivity uses the same numbers 2 and 3.
     */
    private static final int SHOW = 1;
    private static final int FORWARDING = 2;
    private static final int RECOMMEND = 3;

    @BindView(R.id.rv_address)
    FastScrollRecyclerView mAddressList;
    ChatAddressAdapter mAddressAdapter;
    Activity mActivity;
    ChatAddressPresenter mPresenter;
    /**
     * Stays 1 when there are no arguments; if arguments exist without "page_type", getInt gives 0,
     * which matches no branch, so taps do nothing.
     */
    int mPageType = 1;//1户展示  2消息转发  3推荐

    /**
     * Showing mode carries no payload; every factory also sets "intent_boolean_lazyLoad" to false.
     */
    public static ChatAddressFragment getInstance() {
        ChatAddressFragment fragment = new ChatAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", SHOW);
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The message is stored as a Parcelable and read back from the arguments only when a row or
     * the group entry is tapped.
     */
    public static ChatAddressFragment getInstance(Message forwardingMessage) {
        ChatAddressFragment fragment = new ChatAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", FORWARDING);
        bundle.putParcelable("message", forwardingMessage);
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    //推荐开边界面
    public static ChatAddressFragment getInstance(String commendName, String commendCode, String commendImg) {
        // The three strings go under the "commend_" keys, which both click handlers read back at
        // tap time.
        ChatAddressFragment fragment = new ChatAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", RECOMMEND);
        bundle.putString("commend_name", commendName);
        bundle.putString("commend_code", commendCode);
        bundle.putString("commend_img", commendImg);
        bundle.putBoolean("intent_boolean_lazyLoad", false);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the forwarding and recommend branches can finish the host activity after opening
        // a chat.
        mActivity = activity;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_chat_address);
        if (getArguments() != null) {
            mPageType = getArguments().getInt("page_type");
        }
        // initData dereferences mAddressAdapter, so the adapter is built in initView before the
        // friend list is requested.
        mPresenter = new ChatAddressPresenter(this);
        initView();
        mPresenter.getFriendList();
    }

    private void initView() {
        mAddressAdapter = new ChatAddressAdapter();
        mAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAddressList.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickListener(new ChatAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view) {
                // The adapter hands over the row view; its tag is cast to the friend bean, whose
                // code, name and head image are passed to the chat room.
                FriendListModel.DataBean.FriendListBean tag = (FriendListModel.DataBean.FriendListBean) view.getTag();
                if (mPageType == SHOW) {
                    ChatRoomActivity.startThisActivity(getContext(), tag.getCode(), tag.getUsername(), tag.getHeadImage(), true);
                } else if (mPageType == FORWARDING) {
                    // In forwarding mode the message goes to the chat room, then the host activity
                    // is finished, which removes the picker from the back stack.
                    Message forwardingMessage = getArguments().getParcelable("message");
                    ChatRoomActivity.startThisActivity(getContext(), tag.getCode(), tag.getUsername(), tag.getHeadImage(), true, forwardingMessage);
                    mActivity.finish();
                } else if (mPageType == RECOMMEND) {
                    String commendName = getArguments().getString("commend_name");
                    String commendCode = getArguments().getString("commend_code");
                    String commendImg = getArguments().getString("commend_img");
                    ChatRoomActivity.startThisActivity(getContext(), tag.getCode(), tag.getUsername(), tag.getHeadImage(), true, commendName, commendCode, commendImg);
                    mActivity.finish();
                }
            }

            @Override
            public void onStartGroupItem() {
                // Unlike friend taps, opening the group list never finishes the host activity; it
                // only carries the same mode payload along.
                if (mPageType == SHOW) {
                    ChatGroupListActivity.startThisActivity(getContext());
                } else if (mPageType == FORWARDING) {
                    Message forwardingMessage = getArguments().getParcelable("message");
                    ChatGroupListActivity.startThisActivity(getContext(), forwardingMessage);
                } else if (mPageType == RECOMMEND) {
                    String commendName = getArguments().getString("commend_name");
                    String commendCode = getArguments().getString("commend_code");
                    String commendImg = getArguments().getString("commend_img");
                    ChatGroupListActivity.startThisActivity(getContext(), commendName, commendCode, commendImg);
                }
            }
        });
    }

    /**
     * Replaces the adapter's rows with the friend list nested in the model's data.
     */
    public void initData(FriendListModel friendListModel) {
        mAddressAdapter.setData(friendListModel.getData().getFriendList());
    }

    public void initGroupData(GroupListModel groupListModel) {

    }
}
