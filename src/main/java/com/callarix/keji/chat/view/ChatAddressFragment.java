/*
 * Shows the friend list in one of three modes, fixed by the factory used: plain browsing,
 * forwarding a chat message, or recommending a group chat. Each factory stores the mode and its
 * payload in the arguments, and onCreateViewLazy reads the mode before it builds the presenter and
 * the list and asks for friends. initData hands the friend list to the adapter. Taps on the
 * adapter's rows and on its group entry are routed by mode, and the adapter's initSideBar callback
 * wires the letter index so it can scroll the list.
 */
package com.callarix.keji.chat.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.adapter.ChatAddressAdapter;
import com.callarix.keji.chat.presenter.ChatAddressPresenter;
import com.callarix.keji.model.FriendListModel;
import com.callarix.keji.widget.SideBar;
import com.callarix.keji.widget.dialog.ShareDialog;

import io.rong.imlib.model.Message;

import java.util.Iterator;
import java.util.List;

public class ChatAddressFragment extends BaseFragment {
    RecyclerView mAddressList;
    TextView tvHint;
    SideBar sideBar;
    ChatAddressAdapter mAddressAdapter;
    ChatAddressPresenter mPresenter;
    /**
     * Host captured in onAttach; only the recommend path uses it, to close the host after opening
     * the chat room.
     */
    Activity mActivity;
    private static final int SHOW = 1;
    private static final int FORWARDING = 2;//消息转发给朋友
    private static final int RECOMMEND = 3;//向朋友推荐群聊
    /**
     * One of SHOW, FORWARDING or RECOMMEND; the click handlers branch on it at tap time, not when
     * they are created.
     */
    int mPageType = SHOW;


    public static ChatAddressFragment getInstance() {
        ChatAddressFragment fragment = new ChatAddressFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("page_type", SHOW);
        arguments.putBoolean("intent_boolean_lazyLoad", false);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Forwarding mode: the message travels as a Parcelable argument and is read back from the
     * arguments on each tap instead of being kept in a field.
     */
    public static ChatAddressFragment getInstance(Message message) {
        ChatAddressFragment fragment = new ChatAddressFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("page_type", FORWARDING);
        arguments.putParcelable("message", message);
        arguments.putBoolean("intent_boolean_lazyLoad", false);
        fragment.setArguments(arguments);

        return fragment;
    }


    /**
     * Recommend mode: the three strings are stored under commend_* keys and read back from the
     * arguments on each tap.
     */
    public static ChatAddressFragment getInstance(String commendName,String commendCode,String commendImg) {
        ChatAddressFragment fragment = new ChatAddressFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("page_type", RECOMMEND);
        arguments.putString("commend_name", commendName);
        arguments.putString("commend_code", commendCode);
        arguments.putString("commend_img", commendImg);
        arguments.putBoolean("intent_boolean_lazyLoad", false);
        fragment.setArguments(arguments);
        return fragment;
    }


    public ChatAddressFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity=activity;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_chat_address);
        findView();
        // Without arguments mPageType keeps its SHOW default.
        if (getArguments() != null) {
            mPageType = getArguments().getInt("page_type");
        }

        // The presenter must exist before getFriendList below; updateFriendList calls the same
        // method later.
        mPresenter = new ChatAddressPresenter(this);
        initView();
        mPresenter.getFriendList();
    }


    private void findView() {
        mAddressList = findViewById(R.id.rv_address);
        sideBar = findViewById(R.id.sidebar);
        tvHint = findViewById(R.id.tv_hint);
    }

    private void initView() {
        mAddressAdapter = new ChatAddressAdapter();
        mAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAddressList.setAdapter(mAddressAdapter);
        mAddressAdapter.setOnItemClickListener(new ChatAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view) {
                // Each row carries its FriendListBean as the view tag; the numeric user id is
                // turned into a string for the chat room.
                FriendListModel.FriendListBean deviceBean = (FriendListModel.FriendListBean) view.getTag();
                if (mPageType == SHOW) {
                    ChatRoomActivity.startThisActivity(getContext(),deviceBean.getUserId() + "",deviceBean.getUsername(),deviceBean.getHeadImage(),true);
                } else if(mPageType == FORWARDING){
                    // Builds a one-to-one share target (group flag false) from the tapped friend
                    // and shows the share dialog carrying the forwarded message.
                    Message shareMessage = (Message) getArguments().getParcelable("message");
                    ShareDialog.ShareModel shareModel = new ShareDialog.ShareModel();
                    shareModel.setHeadImg(deviceBean.getHeadImage());
                    shareModel.setUserName(deviceBean.getUsername());
                    shareModel.setGroup(false);
                    shareModel.setTargetId(deviceBean.getUserId());
                    shareModel.setShareMessage(shareMessage);
                    ShareDialog instance = ShareDialog.getInstance(getContext());
                    instance.show();
                    instance.setData(shareModel);
                }else if(mPageType == RECOMMEND){
                    String commendName = getArguments().getString("commend_name");
                    String commendCode = getArguments().getString("commend_code");
                    String commendImg = getArguments().getString("commend_img");
                    ChatRoomActivity.startThisActivity(getContext(),deviceBean.getUserId() + "",deviceBean.getUsername(),deviceBean.getHeadImage(),true,commendName,commendCode,commendImg);
                    // The host activity is closed after the chat room is started, so leaving the
                    // chat does not return to this list.
                    mActivity.finish();
                }
            }

            // The group entry mirrors the row modes, passing the message or the three recommend
            // strings on to the group list.
            @Override
            public void onStartGroupItem() {
                //群组跳转
                if (mPageType == SHOW) {
                    ChatGroupListActivity.startThisActivity(getContext());
                } else if(mPageType == FORWARDING){
                    Message shareMessage = (Message) getArguments().getParcelable("message");
                    ChatGroupListActivity.startThisActivity(getContext(),shareMessage);
                }else if (mPageType==RECOMMEND){
                    String commendName = getArguments().getString("commend_name");
                    String commendCode = getArguments().getString("commend_code");
                    String commendImg = getArguments().getString("commend_img");
                    ChatGroupListActivity.startThisActivity(getContext(),commendName,commendCode,commendImg);
                }

            }

            @Override
            public void initSideBar() {
                // Installs the letter listener first, then fills the sidebar from the adapter's
                // letter map; the adapter decides when this runs.
                ChatAddressFragment.this.initSideBar();
                setSideBarLetter();
            }
        });
    }


    /**
     * 初始化侧边导航栏
     */
    protected void initSideBar() {
        // While a letter is touched the hint shows it, and the list scrolls so that the matching
        // row sits at the top with no offset.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (!tvHint.isShown())
                    tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(s);
                int position;
                if (TextUtils.equals(s, "⬆")) {
                    position = 0;
                } else {
                    // The adapter index is shifted by one, so an index of 4 scrolls to position 5;
                    // the arrow entry always goes to position 0.
                    position = mAddressAdapter.getIndexLetter(s) + 1;
                }
                if (position != -1) {
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mAddressList.getLayoutManager();
                    //将联系人的列表滚动到所需的位置
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onNoChooseLetter() {
                // The hint hides once no letter is touched.
                tvHint.setVisibility(View.GONE);
            }
        });
    }


    public void setSideBarLetter() {
        // One slot more than the letter map: slot 0 holds the arrow and slots 1..n get the map's
        // keys in key-set iteration order, so keys A and B give [⬆, A, B].
        String[] souLetter = new String[mAddressAdapter.getLetter().size() + 1];
        Iterator<String> iterator = mAddressAdapter.getLetter().keySet().iterator();
        int index = 0;
        // Pre-increment writes from slot 1 onward, so the loop stops after n keys and never passes
        // the array's end.
        while (index < mAddressAdapter.getLetter().size()) {
            souLetter[++index] = iterator.next();
        }
        souLetter[0] = "⬆";
        sideBar.setLetters(souLetter);
    }

    public void updateFriendList() {
        try {
            // Any exception from the presenter call is swallowed, including the
            // NullPointerException raised if this runs before onCreateViewLazy has created
            // mPresenter.
            mPresenter.getFriendList();
        } catch (Exception e) {

        }
    }


    /**
     * Counts friends whose isFristLetter is false and passes that count with the list to the
     * adapter, so 10 friends with 7 unmarked give 7. A null or empty list gives 0, and the list is
     * still passed on as it is.
     */
    public void initData(FriendListModel model) {
        List<FriendListModel.FriendListBean> friendList = model.getFriendList();
        int firstZimu = 0;
        if (friendList != null && model.getFriendList().size() > 0) {
            for (FriendListModel.FriendListBean bean : model.getFriendList()) {
                if (!bean.isFristLetter()) {
                    firstZimu++;
                }
            }
        }
        mAddressAdapter.setData(model.getFriendList(), firstZimu);
    }
}
